/*
 * Holds the feedback screen's comment input, submit button and included loading binding as final
 * fields. A subclass constructor fills them once from views it has already found.
 */
package com.alterix.biju.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Feedback form views. There are no variables; the only observed field is the included
 * loading layout.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etComments;

  @NonNull
  public final LoadingScreenBinding layoutLoading;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The three views are only
   * stored, with no null checks here.
   */
  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmit, TextInputEditText etComments, LoadingScreenBinding layoutLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etComments = etComments;
    this.layoutLoading = layoutLoading;
  }
}
