/*
 * A HorizontalScrollView with no behaviour of its own: both constructors only pass their arguments
 * to the superclass, so it scrolls like a plain one.
 */
package com.norrovex.situps.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal strip of tabs.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
