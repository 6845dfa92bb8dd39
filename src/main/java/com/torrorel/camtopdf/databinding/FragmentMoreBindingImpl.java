/*
 * Binds R.layout.fragment_more using a two-slot array, with slot 0 for the root and slot 1 for the
 * list. The constructor clears the root's plain tag, records the binding on the root and marks the
 * binding dirty, and executeBindings only clears that mark.
 */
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
public class FragmentMoreBindingImpl extends FragmentMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which has no id.
        sViewsWithIds = new SparseIntArray();
        // Must be 1, because the private constructor reads the list back from bindings[1].
        sViewsWithIds.put(R.id.rvMore, 1);
    }
    private long mDirtyFlags = -1L;

    public FragmentMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the root slot plus the single id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The flag already starts at -1, but invalidateAll sets it to 1 and also requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
