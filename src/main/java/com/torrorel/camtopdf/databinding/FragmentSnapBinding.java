/*
 * Holds typed references to the views of the fragment_snap layout, plus static factories that
 * either inflate that layout or bind a view that is already inflated. Every factory goes through
 * the data binding library and uses the default binding component unless the caller passes one.
 * The constructor receives each view already resolved and stores it in a final field, so callers
 * reach views directly instead of looking them up by id. The concrete subclass supplies those
 * views from the mapped layout, with main being the layout root.
 */
package com.torrorel.camtopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrorel.camtopdf.R;

public abstract class FragmentSnapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ForegroundView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AdView adView2;

  @NonNull
  public final FloatingActionButton fabSnap;

  @NonNull
  public final ImageView imgFun;

  @NonNull
  public final ImageView imgRequiredForNewImgOptimization;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final LinearLayout noImgsMsgWrapper;

  @NonNull
  public final TextView removeAllBtn;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TextView tvNoPhotosMsg;

  protected FragmentSnapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ForegroundView, AdView adView, AdView adView2, FloatingActionButton fabSnap,
      ImageView imgFun, ImageView imgRequiredForNewImgOptimization, FrameLayout main,
      LinearLayout noImgsMsgWrapper, TextView removeAllBtn, RecyclerView rvGallery,
      TextView tvNoPhotosMsg) {
    // The superclass records the binding component, the root and the number of observed local
    // fields; the subclass passes zero because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ForegroundView = ForegroundView;
    this.adView = adView;
    this.adView2 = adView2;
    this.fabSnap = fabSnap;
    this.imgFun = imgFun;
    this.imgRequiredForNewImgOptimization = imgRequiredForNewImgOptimization;
    this.main = main;
    this.noImgsMsgWrapper = noImgsMsgWrapper;
    this.removeAllBtn = removeAllBtn;
    this.rvGallery = rvGallery;
    this.tvNoPhotosMsg = tvNoPhotosMsg;
  }

  @NonNull
  public static FragmentSnapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default component, so both
    // overloads end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSnapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the LayoutInflater rule: when true, the inflated layout is added to
    // root; root may be null, and then no parent supplies layout params.
    return ViewDataBinding.<FragmentSnapBinding>inflateInternal(inflater, R.layout.fragment_snap, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSnapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSnapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentSnapBinding>inflateInternal(inflater, R.layout.fragment_snap, null, false, component);
  }

  @NonNull
  public static FragmentSnapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSnapBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_snap layout; the cast relies on the
    // library returning this binding type for that layout id.
    return (FragmentSnapBinding)bind(component, view, R.layout.fragment_snap);
  }
}
