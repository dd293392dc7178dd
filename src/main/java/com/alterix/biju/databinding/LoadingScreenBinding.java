/*
 * Abstract binding base for a layout with no variables and no view fields beyond what
 * ViewDataBinding holds.
 */
package com.alterix.biju.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingScreenBinding extends ViewDataBinding {

  protected LoadingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
