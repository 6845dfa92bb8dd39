/*
 * Declares one final, non-null field for each view with an id in R.layout.fragment_create. The
 * protected constructor fills these fields once from views that the subclass has already looked
 * up, so callers reach the views through fields instead of findViewById.
 */
package com.torrorel.camtopdf.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.example.myloadingbutton.MyLoadingButton;
import com.google.android.gms.ads.AdView;

/**
 * Typed access to the views of R.layout.fragment_create. Each field is a view with an id in that
 * layout, fixed when the binding is built.
 */
public abstract class FragmentCreateBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final AdView adView2;

  @NonNull
  public final MyLoadingButton generate;

  @NonNull
  public final ImageView imgFun;

  @NonNull
  public final ImageView pdfImg;

  @NonNull
  public final ImageView pdfPreview;

  @NonNull
  public final FrameLayout pdfPreviewWrapper;

  @NonNull
  public final FrameLayout pdfView;

  /**
   * The views arrive in alphabetical field order, not in layout order. The subclass has to pass
   * the right array slot into each parameter, and the two AdViews, the three ImageViews and the
   * two FrameLayouts are easy to swap by mistake.
   */
  protected FragmentCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, AdView adView2, MyLoadingButton generate, ImageView imgFun, ImageView pdfImg,
      ImageView pdfPreview, FrameLayout pdfPreviewWrapper, FrameLayout pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adView2 = adView2;
    this.generate = generate;
    this.imgFun = imgFun;
    this.pdfImg = pdfImg;
    this.pdfPreview = pdfPreview;
    this.pdfPreviewWrapper = pdfPreviewWrapper;
    this.pdfView = pdfView;
  }
}
