/*
 * Stores six views, resolved by a subclass, in final fields so callers reach them without lookups.
 * appBar is itself a binding, so its own views sit one level further down. There are no variables
 * or setters, so these fields never change after construction.
 */
package com.alterix.biju.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Home screen: the drawer, its navigation view with the drawer entries, and the included app bar.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarHomeBinding appBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvMyMembers;

  @NonNull
  public final TextView tvNotification;

  /**
   * Arguments are matched by position. Swapping two of the TextView parameters would still compile
   * but would swap the drawer entries.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarHomeBinding appBar, DrawerLayout drawerLayout, NavigationView navView,
      TextView tvFeedback, TextView tvMyMembers, TextView tvNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.tvFeedback = tvFeedback;
    this.tvMyMembers = tvMyMembers;
    this.tvNotification = tvNotification;
  }
}
