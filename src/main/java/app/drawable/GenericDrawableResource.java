/*
 * Resource for any Drawable; it reports the drawable's runtime class and a rough byte estimate,
 * and recycling does nothing.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class GenericDrawableResource extends DrawableResource<Drawable> {
    public GenericDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public final int getSize() {
        // Four bytes per intrinsic pixel, with a floor of 1: 100 by 50 gives 20000, while 100 by
        // -1 (no intrinsic height) gives -400, which the floor turns into 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight()
                * 4);
    }

    @Override
    public final void recycle() {
        // Do nothing.
    }
}
