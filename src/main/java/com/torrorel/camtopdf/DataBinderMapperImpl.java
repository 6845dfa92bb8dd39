/*
 * Maps the three data-binding fragment layouts to their binding classes and back. getDataBinder
 * builds a binding only when both the requested layout id and the root view's plain tag match one
 * layout, and getLayoutId does the reverse lookup from tag to layout id. The multi-root lookup and
 * the variable-name lookup return null because none of these layouts has a merge root or any
 * variables.
 */
package com.torrorel.camtopdf;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrorel.camtopdf.databinding.FragmentCreateBindingImpl;
import com.torrorel.camtopdf.databinding.FragmentMoreBindingImpl;
import com.torrorel.camtopdf.databinding.FragmentSnapBindingImpl;

/**
 * Finds the binding of each data-binding layout by its layout id and the tag on its root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The id alone is not enough: the root's tag must also match. Each binding constructor
        // clears that tag, so a second call on a root that is already bound falls through to null.
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_snap && "layout/fragment_snap_0".equals(tag)) {
            return new FragmentSnapBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_create && "layout/fragment_create_0".equals(tag)) {
            return new FragmentCreateBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_more && "layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // none of the app's layouts has a merge root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_snap_0".equals(tag)) return R.layout.fragment_snap;
        if ("layout/fragment_create_0".equals(tag)) return R.layout.fragment_create;
        if ("layout/fragment_more_0".equals(tag)) return R.layout.fragment_more;
        // An unknown or null tag gives 0, which is never a valid resource id.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // the layouts declare no variables
        return null;
    }
}
