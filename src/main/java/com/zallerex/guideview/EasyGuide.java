/*
 * Lays a guide overlay over an activity's window: the Builder collects views with pixel offsets,
 * show() places each one into a fresh GuideView using left and top margins and attaches it to the
 * decor view, and dismiss() calls recycleBitmap, clears the children and detaches it. show() must
 * run before dismiss() or isShowing(), since both read the GuideView that show() creates.
 */
package com.zallerex.guideview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class EasyGuide {
    private Activity mActivity;
    private List<GuideItem> mGuideItems;
    private FrameLayout mParentView;
    private GuideView mGuideView;

    public EasyGuide(Activity activity, List<GuideItem> guideItems) {
        mActivity = activity;
        mGuideItems = guideItems;
        // The decor view is cast to FrameLayout so the overlay can be added above the whole window
        // content.
        mParentView = (FrameLayout) activity.getWindow().getDecorView();
    }

    public void show() {
        // Each call builds a new GuideView and replaces the one held in mGuideView.
        mGuideView = new GuideView(mActivity);
        if (mGuideItems != null) {
            for (GuideItem item : mGuideItems) {
                addView(item.view, item.offsetX, item.offsetY, item.params);
            }
        }
        mParentView.addView(mGuideView);
    }

    public void dismiss() {
        mGuideView.recycleBitmap();
        mGuideView.removeAllViews();
        // indexOfChild gives -1 when the overlay is not a child, so removal only happens at an
        // index above zero.
        if (mParentView.indexOfChild(mGuideView) > 0) {
            mParentView.removeView(mGuideView);
        }
    }

    public boolean isShowing() {
        return mParentView.indexOfChild(mGuideView) > 0;
    }

    private void addView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams params) {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The offsets overwrite any margins already set in caller-supplied params.
        params.leftMargin = offsetX;
        params.topMargin = offsetY;
        mGuideView.addView(view, params);
    }

    public static class Builder {
        private Activity mActivity;
        private List<GuideItem> mGuideItems = new ArrayList<>();

        public Builder(Activity activity) {
            this.mActivity = activity;
        }

        public Builder addView(View view, int offX, int offY) {
            mGuideItems.add(new GuideItem(view, offX, offY));
            return this;
        }

        public Builder addView(View view, int offX, int offY, RelativeLayout.LayoutParams params) {
            mGuideItems.add(new GuideItem(view, offX, offY, params));
            return this;
        }

        public EasyGuide build() {
            return new EasyGuide(mActivity, mGuideItems);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8.0, so 8.
        return (int) (dpValue * scale + 0.5f);
    }
}
