package com.norrovex.situps.activities;

/**
 * Subclasses override onHorizontalScrollChanged to react when a horizontal list scrolls.
 */
public class HorizontalListViewActivity extends ParentActivity {

    //Scroll callback for horizontal lists; does nothing by default
    public void onHorizontalScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
