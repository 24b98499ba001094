/*
 * Stand-in for the bottom navigation library (com.ss.bottomnavigation), which is not served here.
 */
package com.ss.bottomnavigation.events;

public interface OnSelectedItemChangeListener {

    void onSelectedItemChanged(int itemId);
}
