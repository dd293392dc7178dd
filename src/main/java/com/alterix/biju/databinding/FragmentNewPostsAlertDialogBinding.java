/*
 * Holds the alert sheet's title, info and close text views, each assigned once by the constructor.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the new posts alert sheet; nothing is bound to data.
 */
public abstract class FragmentNewPostsAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAlertInfo;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final TextView tvClose;

  /**
   * Arguments follow field-name order (info, title, close). A caller passing layout order would
   * swap the title and the info views.
   */
  protected FragmentNewPostsAlertDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAlertInfo, TextView tvAlertTitle, TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlertInfo = tvAlertInfo;
    this.tvAlertTitle = tvAlertTitle;
    this.tvClose = tvClose;
  }
}
