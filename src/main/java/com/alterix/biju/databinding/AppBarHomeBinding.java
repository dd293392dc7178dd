/*
 * Declares the home screen's app bar and post list views, plus the included loading layout's
 * binding, as final fields. The constructor sets each of them once from its arguments, which the
 * Impl subclass supplies from the inflated layout.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Home app bar and post list, plus the included loading layout as a nested binding.
 */
public abstract class AppBarHomeBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabMoveUp;

  @NonNull
  public final ImageView ivShareImage;

  /**
   * This is a nested binding rather than a view. The loading layout's views are reached through
   * it, for example with layoutLoading.getRoot().
   */
  @NonNull
  public final LoadingScreenBinding layoutLoading;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvNewPosts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvNoContent;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order. A subclass
   * must pass the views in this order, or the three TextViews would silently get each other's
   * views.
   */
  protected AppBarHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabMoveUp, ImageView ivShareImage, LoadingScreenBinding layoutLoading,
      SwipeRefreshLayout refreshLayout, RecyclerView rvNewPosts, Toolbar toolbar,
      TextView tvHeaderTitle, TextView tvNoContent, TextView tvShareTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabMoveUp = fabMoveUp;
    this.ivShareImage = ivShareImage;
    this.layoutLoading = layoutLoading;
    this.refreshLayout = refreshLayout;
    this.rvNewPosts = rvNewPosts;
    this.toolbar = toolbar;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvNoContent = tvNoContent;
    this.tvShareTitle = tvShareTitle;
  }
}
