/*
 * Builds the Create screen binding by walking the inflated tree once with mapBindings. That walk
 * fills a nine-slot array with the root and the eight views that have ids, and the constructor
 * then hands those views to the base class. A single dirty flag is set by invalidateAll and
 * cleared only by executeBindings, and hasPendingBindings just reports whether the flag is
 * nonzero.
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
public class FragmentCreateBindingImpl extends FragmentCreateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which has no id.
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot that mapBindings fills, and it must match the index the private
        // constructor reads. For example, pdfView goes into slot 1 and comes back as bindings[1],
        // the last FrameLayout argument.
        sViewsWithIds.put(R.id.pdfView, 1);
        sViewsWithIds.put(R.id.pdfImg, 2);
        sViewsWithIds.put(R.id.adView, 3);
        sViewsWithIds.put(R.id.imgFun, 4);
        sViewsWithIds.put(R.id.pdfPreviewWrapper, 5);
        sViewsWithIds.put(R.id.pdfPreview, 6);
        sViewsWithIds.put(R.id.generate, 7);
        sViewsWithIds.put(R.id.adView2, 8);
    }
    private long mDirtyFlags = -1L;

    public FragmentCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the root slot plus eight ids. A smaller count would leave no room for slot 8,
        // adView2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[3]
            , (com.google.android.gms.ads.AdView) bindings[8]
            , (com.example.myloadingbutton.MyLoadingButton) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Together with the setTag(null) just above, this replaces the root's layout tag with a
        // record of this binding. A later mapper lookup on the same root then no longer matches.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit and stands for everything. Any nonzero value counts as
            // pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Accepts any id and stores nothing, since there are no variables to hold.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because there are no bound expressions to push into the views.
            mDirtyFlags = 0;
        }
    }
}
