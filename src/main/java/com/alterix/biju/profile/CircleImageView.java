/*
 * Replaces the standard ImageView drawing: each onDraw takes the largest centred circle in the
 * padded content box and paints it with a BitmapShader built from the current drawable. The shader
 * and its bitmap are cached against the drawable object; colours and border come from XML
 * attributes read once in the constructor.
 */
package com.alterix.biju.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alterix.biju.R;

/**
 * An ImageView drawn as a circle: the fill colour, then the image cropped to the circle, then the
 * border ring. Without civ_border_overlay the image sits inside the ring.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final int borderWidth;
    private final boolean borderOverlay;
    private Drawable shaderDrawable;
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults when an attribute is absent: no border, no overlay, a black ring and a
        // transparent fill.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK));
        fillPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, so onDraw draws the ring at outerRadius minus half the
        // width to keep it inside the view.
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the ImageView's scale type has no effect here; only
        // padding shapes the circle.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        float outerRadius = Math.min(width, height) / 2f;
        // Example: a 100 by 80 content box with a 4 px border gives outerRadius 40; the image
        // radius is 36, or 40 with overlay, and the ring drawn at 38 spans 36 to 40.
        float imageRadius = borderOverlay ? outerRadius : outerRadius - borderWidth;
        if (fillPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawCircle(centerX, centerY, imageRadius, fillPaint);
        }
        // The shader is rebuilt only when a new drawable is set, e.g. when Glide swaps the
        // placeholder for the loaded image.
        if (getDrawable() != shaderDrawable) {
            // The check compares references, so only a different Drawable object replaces the
            // cached bitmap.
            shaderDrawable = getDrawable();
            bitmap = shaderDrawable == null ? null : toBitmap(shaderDrawable);
            bitmapPaint.setShader(bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        if (bitmap != null) {
            // Scales the bitmap to cover the circle and centres it, cropping the longer side.
            float scale = Math.max(2 * imageRadius / bitmap.getWidth(), 2 * imageRadius / bitmap.getHeight());
            // Example: a 200 by 100 bitmap and image radius 36 give scales 0.36 and 0.72; the
            // larger, 0.72, makes it 144 by 72, and the 144 side is cropped to 72.
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(centerX - bitmap.getWidth() * scale / 2f, centerY - bitmap.getHeight() * scale / 2f);
            // The shader is never null here, since it is set in the same step that sets a non-null
            // bitmap.
            bitmapPaint.getShader().setLocalMatrix(shaderMatrix);
            canvas.drawCircle(centerX, centerY, imageRadius, bitmapPaint);
        }
        if (borderWidth > 0) {
            canvas.drawCircle(centerX, centerY, outerRadius - borderWidth / 2f, borderPaint);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is used directly, without copying.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size of their own, such as colours, are drawn into one pixel.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
