package com.alterix.biju.viewarticle;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch (up to 4x) and pans with a drag while zoomed. Unzoomed it
 * shows the image fitted to the view.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleGestureDetector;
    /**
     * Zoom relative to the fitted image, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Only a pinch from the fitted state copies the view's matrix. Later pinches go on
                // from zoomMatrix.
                if (getScaleType() != ScaleType.MATRIX) {
                    // Zooming starts from the fitted image.
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new scale, then turns it into a relative factor. E.g. scale 3 with a
                // gesture factor of 2 gives min(6, 4) = 4, so the factor is 4/3.
                float factor = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE)) / scale;
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Back at 1x the fitted view returns, dropping any pan.
                if (scale <= 1f) {
                    setScaleType(ScaleType.FIT_CENTER);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f && !scaleGestureDetector.isInProgress()) {
            // Moves by the distance since the previous event, and only outside a pinch.
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(zoomMatrix);
        }
        // Updated on every event, the down included, so the first move does not jump.
        lastX = event.getX();
        lastY = event.getY();
        // A pinch, and a drag while zoomed, stay with the image instead of turning the page.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        return true;
    }
}
