package com.alterix.biju.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Member list views: the grouped active members or the prime members list. There are no
 * variables; the only observed field is the included loading layout.
 */
public abstract class ActivityMyMembersBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView elvActiveMembers;

  /**
   * Binding of the included loading layout. It is the only field the subclass observes.
   */
  @NonNull
  public final LoadingScreenBinding layoutLoading;

  @NonNull
  public final RecyclerView rvPrimeMembers;

  /**
   * Fields are assigned in argument order. The expandable list and the recycler view are both
   * always present in the layout.
   */
  protected ActivityMyMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView elvActiveMembers, LoadingScreenBinding layoutLoading, RecyclerView rvPrimeMembers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elvActiveMembers = elvActiveMembers;
    this.layoutLoading = layoutLoading;
    this.rvPrimeMembers = rvPrimeMembers;
  }
}
