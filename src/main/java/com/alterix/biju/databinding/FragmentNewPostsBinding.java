package com.alterix.biju.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout with no views of its own besides the root.
 */
public abstract class FragmentNewPostsBinding extends ViewDataBinding {
  /**
   * There are no views besides the root, so the constructor only passes its arguments on.
   */
  protected FragmentNewPostsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
