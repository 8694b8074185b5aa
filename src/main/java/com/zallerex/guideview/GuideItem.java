/*
 * Holds one view for the guide overlay, with its x and y offsets and optional layout params, which
 * the shorter constructor leaves null.
 */
package com.zallerex.guideview;

import android.view.View;
import android.widget.RelativeLayout;

public class GuideItem {
    View view;
    int offsetX;
    int offsetY;
    RelativeLayout.LayoutParams params;

    public GuideItem(View view, int offsetX, int offsetY) {
        this(view, offsetX, offsetY, null);
    }

    public GuideItem(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams params) {
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.params = params;
    }
}
