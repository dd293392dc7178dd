/*
 * Declares the share dialog's views as final fields set once by the constructor. There are six
 * share-target text views, and four of them have a twin ending in Shared. The fields also include
 * the flexbox for the already-shared row, two titles and a close view.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Views of the share dialog: a view per platform and the row of platforms already shared on.
 */
public abstract class FragmentShareDialogBinding extends ViewDataBinding {
  /**
   * Typed as FlexboxLayout from the flexbox library, so the layout must declare that class for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final FlexboxLayout flexSharedLayout;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvFacebookShared;

  @NonNull
  public final TextView tvInstagram;

  @NonNull
  public final TextView tvInstagramShared;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvShareChat;

  @NonNull
  public final TextView tvTitleShare;

  @NonNull
  public final TextView tvTitleSharedAlready;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final TextView tvTwitterShared;

  @NonNull
  public final TextView tvWhatsapp;

  @NonNull
  public final TextView tvWhatsappShared;

  /**
   * Fourteen views arrive in alphabetical field order. The Impl must cast each slot into the
   * matching position, because passing two TextViews in the wrong order would still compile.
   */
  protected FragmentShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexSharedLayout, TextView tvClose, TextView tvFacebook,
      TextView tvFacebookShared, TextView tvInstagram, TextView tvInstagramShared, TextView tvMore,
      TextView tvShareChat, TextView tvTitleShare, TextView tvTitleSharedAlready,
      TextView tvTwitter, TextView tvTwitterShared, TextView tvWhatsapp,
      TextView tvWhatsappShared) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexSharedLayout = flexSharedLayout;
    this.tvClose = tvClose;
    this.tvFacebook = tvFacebook;
    this.tvFacebookShared = tvFacebookShared;
    this.tvInstagram = tvInstagram;
    this.tvInstagramShared = tvInstagramShared;
    this.tvMore = tvMore;
    this.tvShareChat = tvShareChat;
    this.tvTitleShare = tvTitleShare;
    this.tvTitleSharedAlready = tvTitleSharedAlready;
    this.tvTwitter = tvTwitter;
    this.tvTwitterShared = tvTwitterShared;
    this.tvWhatsapp = tvWhatsapp;
    this.tvWhatsappShared = tvWhatsappShared;
  }
}
