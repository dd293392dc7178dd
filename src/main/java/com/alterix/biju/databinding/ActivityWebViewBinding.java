/*
 * Base binding for the web view screen that keeps the single WebView as a final field. The field
 * is set once by the constructor from the view its subclass finds.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The web view screen: one WebView and no variables.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView wvTerms;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvTerms = wvTerms;
  }
}
