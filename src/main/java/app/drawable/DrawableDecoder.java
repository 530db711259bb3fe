/*
 * Passes an already decoded Drawable straight through as a resource: it claims every input and
 * wraps it in a GenericDrawableResource without resizing, ignoring width, height and options.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import app.option.Options;
import app.option.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableDecoder
        implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public final boolean handles(@NonNull Drawable source, @NonNull Options options) throws IOException {
        return true;
    }

    @Nullable
    @Override
    public final Resource<Drawable> decode(@NonNull Drawable source, int width, int height,
                                                      @NonNull Options options) throws IOException {
        // A null source yields null rather than a resource.
        return source != null ? new GenericDrawableResource(source) : null;
    }
}
