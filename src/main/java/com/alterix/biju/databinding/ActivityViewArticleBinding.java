/*
 * Gives the article screen direct access to its ViewPager2 slider, a share text view and the
 * included loading binding. The subclass constructor assigns all three once.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Article image slider and share button, plus the included loading layout.
 */
public abstract class ActivityViewArticleBinding extends ViewDataBinding {
  @NonNull
  public final LoadingScreenBinding layoutLoading;

  @NonNull
  public final ViewPager2 sliderViewPager;

  @NonNull
  public final TextView tvShare;

  /**
   * Only assigns the fields. The base constructor first takes the binding component, root and
   * observed-field count.
   */
  protected ActivityViewArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingScreenBinding layoutLoading, ViewPager2 sliderViewPager, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLoading = layoutLoading;
    this.sliderViewPager = sliderViewPager;
    this.tvShare = tvShare;
  }
}
