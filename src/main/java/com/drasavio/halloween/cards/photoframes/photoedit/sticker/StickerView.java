/*
 * A custom view keeps stickers, each a bitmap with its own matrix, and draws them in list order,
 * so later ones lie on top. A first touch selects the topmost sticker under the finger and drags
 * it. A second finger switches to zooming and turning it about the fingers' midpoint. Each step
 * restarts from the matrix saved when the gesture began, so moves do not add up.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Stickers laid over the photo. One finger drags the touched sticker, two fingers zoom and turn
 * the selected one. While looked (locked), touches go through to the views below.
 */
public class StickerView extends View {

    static class Sticker {
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();

        Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Maps the bitmap's rectangle through the matrix; for a turned sticker this is the
         * axis-aligned box around it, so hit tests and the outline use that larger box.
         */
        RectF bounds() {
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
            return rect;
        }
    }

    /**
     * List order is draw order; hit tests walk it from the end, so the top sticker wins.
     */
    final ArrayList<Sticker> stickers = new ArrayList<>();
    Sticker selected;
    private boolean looked;
    private final Paint markPaint = new Paint();
    private final Matrix savedMatrix = new Matrix();
    /**
     * Finger position, spacing and angle when the current gesture started.
     */
    private float startX, startY, startDistance, startAngle;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3);
        markPaint.setColor(Color.WHITE);
    }

    /**
     * Centres the bitmap with the view's current size, so a 200x100 bitmap in a 1080x1080 view is
     * translated to (440, 490). Before layout the size is 0 and the offsets turn negative.
     */
    public void addSticker(Bitmap bitmap) {
        Sticker sticker = new Sticker(bitmap);
        sticker.matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    public void setLooked(boolean looked) {
        this.looked = looked;
    }

    /**
     * Drops the selection, so that no mark is drawn into a saved image.
     */
    public void saveclickdone() {
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, null);
        }
        if (selected != null) {
            canvas.drawRect(selected.bounds(), markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so it can reach views beneath, and the rest
        // of that gesture is not sent here.
        if (looked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on empty space clears the selection; the loop stops at the first hit.
                selected = null;
                for (int i = stickers.size() - 1; i >= 0 && selected == null; i--) {
                    if (stickers.get(i).bounds().contains(event.getX(), event.getY())) {
                        selected = stickers.get(i);
                    }
                }
                if (selected != null) {
                    savedMatrix.set(selected.matrix);
                    startX = event.getX();
                    startY = event.getY();
                    mode = DRAG;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (selected != null) {
                    savedMatrix.set(selected.matrix);
                    // Fingers at the same point give 0, which the move branch checks before
                    // dividing.
                    startDistance = distance(event);
                    startAngle = angle(event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting a finger ends the gesture until the next first touch.
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset from the first touch: down at (100,100) and now at (150,130) moves the
                // sticker by (50,30) from where it started.
                if (mode == DRAG) {
                    selected.matrix.set(savedMatrix);
                    selected.matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                } else if (mode == ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    // Fingers 100 apart at the start and 200 apart now give scale 2; the change in
                    // the angle of the line between the fingers turns the sticker by that many
                    // degrees, both about the midpoint.
                    float scale = distance(event) / startDistance;
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    selected.matrix.set(savedMatrix);
                    selected.matrix.postScale(scale, scale, midX, midY);
                    selected.matrix.postRotate(angle(event) - startAngle, midX, midY);
                }
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * atan2 of the line from the second finger to the first, in degrees from -180 to 180.
     */
    private float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
