/*
 * Paints a translucent full-size mask under the child views of a relative layout. The bitmap is
 * rebuilt on each size change, drawn before the children in dispatchDraw so they sit on top of it,
 * and freed by recycleBitmap.
 */
package com.zallerex.guideview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

public class GuideView extends RelativeLayout {
    private Bitmap mBitmap;

    public GuideView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        recycleBitmap();
        // Zero-size layouts keep no mask, since createBitmap rejects zero dimensions.
        if (w > 0 && h > 0) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mBitmap.eraseColor(0x99000000);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        super.dispatchDraw(canvas);
    }

    public void recycleBitmap() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
