/*
 * Draws a translucent black mask over the whole view except one rectangular hole, then an optional
 * bitmap at a pixel offset. The setters store state and call postInvalidate; nothing is drawn
 * until a hole is set and the view has a non-zero size.
 */
package com.mitera.view.library.overlap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class OverlapView extends View {

    private static final int PROMPT_COLOR = 0xFF000000;

    /**
     * 178 of 255, which is about 70% opacity.
     */
    private static final int ALPHA = 178;

    private Rect emptyRect;

    private int otherResId;
    private int otherResX;
    private int otherResY;

    private Paint paint;

    public OverlapView(Context context) {
        this(context, null, 0);
        init();
    }

    public OverlapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public OverlapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(PROMPT_COLOR);
        paint.setAlpha(ALPHA);
    }

    public void setEmptyLocal(int x, int y, int w, int h) {

        // Width and height become right and bottom edges. For example, (10,20,100,50) gives
        // Rect(10,20,110,70).
        emptyRect = new Rect(x, y, x + w, y + h);
        postInvalidate();
    }

    public void setImageResource(int resId, int x, int y) {

        otherResId = resId;
        otherResX = x;
        otherResY = y;

        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (emptyRect == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        // Skips drawing before layout, when the size is still 0.
        if (!(width > 0 && height > 0)) {
            return;
        }
        int l = emptyRect.left;
        int t = emptyRect.top;
        int r = emptyRect.right;
        int b = emptyRect.bottom;

        // Five rectangles tile everything around the hole. With a 400x800 view and hole
        // (10,20,110,70) they are: the left strip x0-10; the strip above the hole, x10-110, y0-20;
        // the right of x110 down to y70; the strip below the hole, x10-110, from y70; and the
        // corner, x110-400, y70-800.
        canvas.drawRect(0, 0, l, height, paint);//左
        canvas.drawRect(l, 0, r, t, paint);//上
        canvas.drawRect(r, 0, width, b, paint);//右上
        canvas.drawRect(l, b, r, height, paint);//下
        canvas.drawRect(r, b, width, height, paint);//右下

        // Id 0 means no image. The bitmap is decoded again on every draw and painted at full
        // opacity.
        if (otherResId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    otherResId);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, otherResX, otherResY, new Paint());
            }
        }
    }
}
