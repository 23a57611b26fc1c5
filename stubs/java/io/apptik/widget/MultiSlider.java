// Stand-in for io.apptik.widget.MultiSlider (apptik MultiSlider): the served 1.2 is built on the
// pre-AndroidX support library and 1.3 is not served. A slider of two thumbs over min..max: each
// thumb stays within the range and does not pass its neighbours; a thumb is dragged by touch;
// every change of a thumb's value is reported to the listener.
package io.apptik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiSlider extends View {
    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public class Thumb {
        private int value;

        public int getValue() {
            return value;
        }

        public Thumb setValue(int value) {
            int index = thumbs.indexOf(this);
            int low = index > 0 ? thumbs.get(index - 1).value : min;
            int high = index < thumbs.size() - 1 ? thumbs.get(index + 1).value : max;
            int clamped = Math.max(low, Math.min(high, value));
            if (clamped != this.value) {
                this.value = clamped;
                invalidate();
                if (listener != null) {
                    listener.onValueChanged(MultiSlider.this, this, index, clamped);
                }
            }
            return this;
        }
    }

    private static final float THUMB_RADIUS_DP = 10f;

    private final List<Thumb> thumbs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0;
    private int max = 100;
    private OnThumbValueChangeListener listener;
    private Thumb dragged;

    public MultiSlider(Context context) {
        this(context, null);
    }

    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        Thumb first = new Thumb();
        Thumb last = new Thumb();
        first.value = min;
        last.value = max;
        thumbs.add(first);
        thumbs.add(last);
    }

    public Thumb getThumb(int index) {
        return thumbs.get(index);
    }

    /** Thumbs below the new minimum move up to it. */
    public void setMin(int min) {
        this.min = min;
        if (max < min) {
            max = min;
        }
        // The upper thumbs move first, so that each lower one has room to follow.
        for (int i = thumbs.size() - 1; i >= 0; i--) {
            Thumb thumb = thumbs.get(i);
            thumb.setValue(Math.max(thumb.value, min));
        }
        invalidate();
    }

    /** Thumbs above the new maximum move down to it. */
    public void setMax(int max) {
        this.max = max;
        if (min > max) {
            min = max;
        }
        // The lower thumbs move first, so that each upper one has room to follow.
        for (Thumb thumb : thumbs) {
            thumb.setValue(Math.min(thumb.value, max));
        }
        invalidate();
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = THUMB_RADIUS_DP * getResources().getDisplayMetrics().density;
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(radius / 3);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(xOf(thumbs.get(0).value), y, xOf(thumbs.get(thumbs.size() - 1).value), y, paint);
        for (Thumb thumb : thumbs) {
            canvas.drawCircle(xOf(thumb.value), y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = nearestThumb(event.getX());
                dragged.setValue(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.setValue(valueAt(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private Thumb nearestThumb(float x) {
        Thumb nearest = thumbs.get(0);
        for (Thumb thumb : thumbs) {
            if (Math.abs(xOf(thumb.value) - x) < Math.abs(xOf(nearest.value) - x)) {
                nearest = thumb;
            }
        }
        return nearest;
    }

    private float xOf(int value) {
        float radius = THUMB_RADIUS_DP * getResources().getDisplayMetrics().density;
        float fraction = max == min ? 0 : (value - min) / (float) (max - min);
        return radius + fraction * (getWidth() - 2 * radius);
    }

    private int valueAt(float x) {
        float radius = THUMB_RADIUS_DP * getResources().getDisplayMetrics().density;
        float track = getWidth() - 2 * radius;
        float fraction = track <= 0 ? 0 : Math.max(0, Math.min(1, (x - radius) / track));
        return Math.round(min + fraction * (max - min));
    }
}
