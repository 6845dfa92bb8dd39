package com.torrorel.camtopdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrorel.camtopdf.R;

/**
 * This binding has no variables and no observable fields. It only maps views, so all binding work
 * is a no-op.
 */
public class FragmentSnapBindingImpl extends FragmentSnapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array given to the private constructor. Slot 0 is
        // the root (main), which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgRequiredForNewImgOptimization, 1);
        sViewsWithIds.put(R.id.ForegroundView, 2);
        sViewsWithIds.put(R.id.adView, 3);
        sViewsWithIds.put(R.id.removeAllBtn, 4);
        sViewsWithIds.put(R.id.rvGallery, 5);
        sViewsWithIds.put(R.id.noImgsMsgWrapper, 6);
        sViewsWithIds.put(R.id.imgFun, 7);
        sViewsWithIds.put(R.id.tvNoPhotosMsg, 8);
        sViewsWithIds.put(R.id.adView2, 9);
        sViewsWithIds.put(R.id.fab_Snap, 10);
    }
    /**
     * All bits set, so a binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Maps the child views of the given root and binds them.
     * @param bindingComponent The binding component to do your bindings properly.
     * @param root associated with this binding. Used to find views with IDs.
     */
    public FragmentSnapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus the ten ids above. The count must grow if an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * @param bindingComponent The binding component to do your bindings properly.
     * @param root associated with this binding. Used to find views with IDs.
     * @param bindings Array of the child views available to this view.
     */
    private FragmentSnapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is tracked. The indexes must match
        // sViewsWithIds, for example slot 3 is adView and slot 9 is adView2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.gms.ads.AdView) bindings[3]
            , (com.google.android.gms.ads.AdView) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.main.setTag(null);
        // Tags the root so the view can be matched back to this binding later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used, since there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id but stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
