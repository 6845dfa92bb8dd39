/*
 * Holds the More screen's only view with an id, its list of rows, as a final field that the
 * subclass supplies once at construction.
 */
package com.torrorel.camtopdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed access to the views of R.layout.fragment_more.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMore;

  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMore = rvMore;
  }
}
