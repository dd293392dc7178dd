/*
 * Click callbacks: active members by two positions, prime members by one.
 */
package com.alterix.biju.common.interfaces;

public interface MyMembersClickListener {
    void onActiveMembersViewClick(int listPosition, int expandedListPosition);

    void onPrimeMembersViewClick(int position);
}
