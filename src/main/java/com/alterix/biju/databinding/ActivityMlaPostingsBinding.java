/*
 * Exposes the postings RecyclerView, a text view and the included loading binding as final fields.
 * The subclass constructor sets them once from views it has already resolved.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * MLA postings list views. There are no variables; the only observed field is the included
 * loading layout.
 */
public abstract class ActivityMlaPostingsBinding extends ViewDataBinding {
  @NonNull
  public final LoadingScreenBinding layoutLoading;

  @NonNull
  public final RecyclerView rvMlaPosts;

  @NonNull
  public final TextView tvNoContent;

  protected ActivityMlaPostingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingScreenBinding layoutLoading, RecyclerView rvMlaPosts, TextView tvNoContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLoading = layoutLoading;
    this.rvMlaPosts = rvMlaPosts;
    this.tvNoContent = tvNoContent;
  }
}
