package com.garnobex.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a fixed-ratio crop frame over it; outside the frame is
 * dimmed and dragging moves the frame. The crop is kept in bitmap pixels.
 */
public class CropView extends View {

    public Bitmap bitmap;
    /** Crop width / height; 1.0 is square. */
    public float ratio = 1f;
    public final RectF crop = new RectF();
    public float lastX, lastY;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint dimPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** A new image: the crop becomes the largest centred rect of the ratio. */
    public void setImage(Bitmap b) {
        bitmap = b;
        resetCrop();
    }

    /** Replaces the shown bitmap (for example a filtered copy) and keeps the crop if it still fits. */
    public void setBitmap(Bitmap b) {
        bitmap = b;
        if (b == null || crop.isEmpty() || crop.right > b.getWidth() || crop.bottom > b.getHeight()) {
            resetCrop();
        } else {
            invalidate();
        }
    }

    public void setRatio(float r) {
        ratio = r > 0 ? r : 1f;
        resetCrop();
    }

    /** The crop in bitmap pixels; empty with no bitmap. */
    public RectF getCropRect() {
        return new RectF(crop);
    }

    public void resetCrop() {
        if (bitmap == null) {
            crop.setEmpty();
        } else {
            float bw = bitmap.getWidth(), bh = bitmap.getHeight();
            float cw = Math.min(bw, bh * ratio), ch = cw / ratio;
            crop.set((bw - cw) / 2, (bh - ch) / 2, (bw + cw) / 2, (bh + ch) / 2);
        }
        invalidate();
    }

    /** View pixels per bitmap pixel when the bitmap is fitted inside the view. */
    public float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float s = scale();
        float dx = (getWidth() - bitmap.getWidth() * s) / 2, dy = (getHeight() - bitmap.getHeight() * s) / 2;
        RectF image = new RectF(dx, dy, dx + bitmap.getWidth() * s, dy + bitmap.getHeight() * s);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);
        RectF c = new RectF(dx + crop.left * s, dy + crop.top * s, dx + crop.right * s, dy + crop.bottom * s);
        canvas.drawRect(image.left, image.top, image.right, c.top, dimPaint);
        canvas.drawRect(image.left, c.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, c.top, c.left, c.bottom, dimPaint);
        canvas.drawRect(c.right, c.top, image.right, c.bottom, dimPaint);
        canvas.drawRect(c, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float s = scale();
            float ox = (event.getX() - lastX) / s, oy = (event.getY() - lastY) / s;
            // Clamped so the crop stays inside the bitmap.
            ox = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, ox));
            oy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, oy));
            crop.offset(ox, oy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
