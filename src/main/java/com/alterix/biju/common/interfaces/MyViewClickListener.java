package com.alterix.biju.common.interfaces;

/**
 * Clicks on an article row: 0 open, 1 share, 2 like, 3 unlike.
 */
public interface MyViewClickListener {
    /**
     * position is the index of the clicked row in its list.
     */
    void onViewClick(int viewClicked, int position);
}
