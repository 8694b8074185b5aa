/*
 * Robolectric tests of how EasyGuide shows its overlay on the activity's decor view, places each
 * added view at its offsets, tracks isShowing, removes the overlay on dismiss and converts dips to
 * pixels.
 */
package com.zallerex.guideview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EasyGuideTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

    /**
     * Running pending main-looper work first lets any posted layout finish, and the overlay is
     * expected to be the decor's last child.
     */
    private GuideView overlay() {
        shadowOf(getMainLooper()).idle();
        return (GuideView) decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void showPlacesEachViewAtItsOffset() {
        View first = new View(activity);
        View second = new View(activity);
        new EasyGuide.Builder(activity).addView(first, 10, 20)
                .addView(second, 30, 40, new RelativeLayout.LayoutParams(50, 60)).build().show();
        assertSame(overlay(), first.getParent());
        assertEquals(10, first.getLeft());
        assertEquals(20, first.getTop());
        assertEquals(30, second.getLeft());
        assertEquals(40, second.getTop());
        // The explicit 50 by 60 params given with the second view must decide its width.
        assertEquals(50, second.getWidth());

        // A null item list must still produce an overlay, just with no children.
        new EasyGuide(activity, null).show();
        assertEquals(0, overlay().getChildCount());
    }

    @Test
    public void isShowingFollowsShowAndDismiss() {
        EasyGuide guide = new EasyGuide.Builder(activity).build();
        assertFalse(guide.isShowing());
        guide.show();
        assertTrue(guide.isShowing());
        guide.dismiss();
        assertFalse(guide.isShowing());
    }

    @Test
    public void dismissRemovesOverlayAndRecyclesMask() {
        EasyGuide guide = new EasyGuide.Builder(activity).addView(new View(activity), 0, 0).build();
        guide.show();
        GuideView overlay = overlay();
        Bitmap mask = ReflectionHelpers.getField(overlay, "mBitmap");
        // The mask is sized in onSizeChanged, so matching the decor width shows the overlay was
        // laid out across the full window.
        assertEquals(decor.getWidth(), mask.getWidth());
        guide.dismiss();
        assertNull(overlay.getParent());
        assertTrue(mask.isRecycled());
        // A second dismiss, and a show after dismiss, must both run without throwing.
        guide.dismiss();
        guide.show();
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dip2pxRoundsToNearestPixel() {
        // hdpi density is 1.5, so 5 dip gives 7.5, which must round up to 8 rather than truncate
        // to 7.
        assertEquals(8, EasyGuide.dip2px(activity, 5));
    }
}
