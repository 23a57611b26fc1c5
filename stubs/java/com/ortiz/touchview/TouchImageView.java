// Stand-in for com.ortiz.touchview.TouchImageView (MikeOrtiz TouchImageView, served only from
// JitPack, which this host cannot reach). An ImageView that zooms with a pinch, between 1x and
// 3x about the pinch focus, while zoom is enabled, and tells its listener on every change.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 3f;

    private final ScaleGestureDetector scaleDetector;
    private boolean zoomEnabled = true;
    private float currentZoom = 1f;
    private OnTouchImageViewListener listener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setZoom(currentZoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public boolean isZoomed() {
        return currentZoom != 1f;
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        return true;
    }

    private void setZoom(float zoom) {
        currentZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom));
        setScaleX(currentZoom);
        setScaleY(currentZoom);
        if (listener != null) {
            listener.onMove();
        }
    }
}
