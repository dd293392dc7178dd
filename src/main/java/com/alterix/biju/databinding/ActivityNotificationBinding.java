/*
 * Exposes the notifications RecyclerView, a text view and the included loading binding as final
 * fields. The subclass constructor assigns them once from views it has already resolved.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Notification list views. There are no variables; the only observed field is the included
 * loading layout.
 */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
  @NonNull
  public final LoadingScreenBinding layoutLoading;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final TextView tvNoContent;

  /**
   * Only assigns the fields. The base constructor takes the binding component, root and
   * observed-field count first.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingScreenBinding layoutLoading, RecyclerView rvNotifications, TextView tvNoContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLoading = layoutLoading;
    this.rvNotifications = rvNotifications;
    this.tvNoContent = tvNoContent;
  }
}
