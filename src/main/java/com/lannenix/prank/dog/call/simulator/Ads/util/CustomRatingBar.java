/*
 * Swaps the rating bar's progress drawable for one whose bitmap layers are painted through a
 * horizontally repeating BitmapShader inside rounded-rect ShapeDrawables. The constructor runs
 * toShapeDrawable once, which recurses through wrappers and layer lists and rasterizes vector
 * drawables through toBitmapDrawable first. Layers with the progress or secondaryProgress id are
 * also wrapped in horizontal ClipDrawables, so the bar's level reveals part of the tiled stars.
 * The first bitmap converted is kept in cachedBitmap, and onMeasure uses its width times the star
 * count as the wanted width.
 */
package com.lannenix.prank.dog.call.simulator.Ads.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawableWrapper;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.lannenix.prank.dog.call.simulator.R;

public class CustomRatingBar extends AppCompatRatingBar {
    /**
     * Set once, by the first BitmapDrawable toShapeDrawable converts, and never replaced; while
     * null, onMeasure keeps the width from super.
     */
    public Bitmap cachedBitmap;

    public CustomRatingBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.ratingBarStyle);
    }

    public CustomRatingBar(Context context, AttributeSet attributeSet, int i10) {
        // The int argument is ignored, so the app's ratingBarStyle attribute always supplies the
        // defaults.
        super(context, attributeSet, R.attr.ratingBarStyle);
        // The cast needs the converted drawable to be a LayerDrawable at the top, and
        // toShapeDrawable returns a new LayerDrawable only when it gets one.
        setProgressDrawable((LayerDrawable) toShapeDrawable(getProgressDrawable(), false));
    }

    private Shape getDrawableShape() {
        // Eight values are the x and y radii of the four corners, 5 px each; with null inset and
        // inner radii the rectangle is solid.
        float[] fArr = {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
        return new RoundRectShape(fArr, null, null);
    }

    @SuppressLint({"RestrictedApi"})
    public final Drawable toShapeDrawable(Drawable drawable, boolean clip) {
        // A wrapper gets its inner drawable converted in place and is itself returned unchanged at
        // the end.
        if (drawable instanceof DrawableWrapper) {
            DrawableWrapper drawableWrapper = (DrawableWrapper) drawable;
            Drawable wrappedDrawable = drawableWrapper.getWrappedDrawable();
            if (wrappedDrawable != null) {
                drawableWrapper.setWrappedDrawable(toShapeDrawable(wrappedDrawable, clip));
            }
        } else {
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                int numberOfLayers = layerDrawable.getNumberOfLayers();
                Drawable[] drawableArr = new Drawable[numberOfLayers];
                // Only the progress and secondaryProgress layers are clipped, so a background
                // layer keeps showing every star.
                for (int i10 = 0; i10 < numberOfLayers; i10++) {
                    int id2 = layerDrawable.getId(i10);
                    drawableArr[i10] = toShapeDrawable(layerDrawable.getDrawable(i10), id2 == android.R.id.progress || id2 == android.R.id.secondaryProgress);
                }
                LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
                // Ids are copied to the matching indexes so ProgressBar can still find the
                // progress layers by id and set their levels.
                for (int i11 = 0; i11 < numberOfLayers; i11++) {
                    layerDrawable2.setId(i11, layerDrawable.getId(i11));
                }
                return layerDrawable2;
            }
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (this.cachedBitmap == null) {
                    this.cachedBitmap = bitmap;
                }
                ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
                // REPEAT tiles one star image across the width and CLAMP stretches its edge rows
                // vertically; a 40 px star on a 200 px bar shows five stars.
                BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                shapeDrawable.getPaint().setShader(bitmapShader);
                // Carries the source's color filter over so a tint still applies.
                shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
                if (clip) {
                    // Gravity.START with ClipDrawable.HORIZONTAL reveals the layer from the start
                    // edge in proportion to its level; 3 of 5 stars gives level 6000, so the left
                    // 60% shows.
                    return new ClipDrawable(shapeDrawable, 8388611, 1);
                }
                return shapeDrawable;
            }
            if (drawable instanceof VectorDrawable) {
                return toShapeDrawable(toBitmapDrawable(drawable), clip);
            }
            if (drawable instanceof VectorDrawableCompat) {
                // Any other drawable type falls through and is returned unchanged.
                drawable = toShapeDrawable(toBitmapDrawable(drawable), clip);
            }
        }
        return drawable;
    }

    public final BitmapDrawable toBitmapDrawable(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, and Bitmap.createBitmap throws if either
        // dimension is zero or negative.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmapCreateBitmap);
    }

    @Override
    public final synchronized void onMeasure(int i10, int i11) {
        // super runs first so the height it measures is kept.
        super.onMeasure(i10, i11);
        Bitmap bitmap = this.cachedBitmap;
        if (bitmap != null) {
            // Wanted width is star width times star count, 40 px by 5 stars giving 200, then
            // bounded by the parent's measure spec.
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), i10, 0), getMeasuredHeight());
        }
    }
}
