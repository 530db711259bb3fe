/*
 * Decodes animated WebP data on API 28 and later into a resource that wraps an
 * AnimatedImageDrawable. The two nested adapters take a ByteBuffer or an InputStream. Each uses
 * the shared header parsers to decide whether the data is animated WebP, then hands an
 * ImageDecoder source to the outer decode method. That method is the only place decoding happens.
 * AnimatedDrawableResource carries the result, reports a size estimate and stops the animation
 * when recycled.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.option.Options;
import app.option.ResourceDecoder;

import app.decoder.ResizeListener;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

@RequiresApi(28)
public final class AnimatedWebpDecoder {

    /**
     * Both nested handles checks read the header with these parsers; the array pool is used only
     * by the stream check.
     */
    public final List<ImageHeaderParser> parsers;
    public final ArrayPool arrayPool;

    public AnimatedWebpDecoder(List<ImageHeaderParser> parsers,
                               ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    public final Resource<Drawable> decode(@NonNull ImageDecoder.Source source, int width, int height,
                                           @NonNull Options options) throws IOException {
        // The ResizeListener is built with the requested size and options, and ImageDecoder calls
        // it as the header listener before it decodes any pixels.
        Drawable drawable = ImageDecoder.decodeDrawable(source, new ResizeListener(width, height, options));
        // Data that decodes to any other drawable, such as a still image that yields a
        // BitmapDrawable, is rejected with IOException rather than wrapped.
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated webp, failing: " + drawable);
        }
        return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
    }

    public static final class ByteBufferDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
        public final AnimatedWebpDecoder decoder;

        public ByteBufferDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public final boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
            // Reads the type from the buffer's header bytes; only ANIMATED_WEBP matches, so still
            // WebP and other formats are declined.
            return ImageHeaderParserUtils.getType(decoder.parsers, source) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

        @Override
        public final Resource<Drawable> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
            return decoder.decode(ImageDecoder.createSource(source), width, height, options);
        }
    }

    public static final class StreamDecoder implements ResourceDecoder<InputStream, Drawable> {
        public final AnimatedWebpDecoder decoder;

        public StreamDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public final boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
            // Same check as for buffers, except the parsers read the stream's header with help
            // from the shared array pool.
            return ImageHeaderParserUtils.getType(decoder.parsers, source, decoder.arrayPool)
                    == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

        @Override
        public final Resource<Drawable> decode(@NonNull InputStream source, int width, int height,
                                               @NonNull Options options) throws IOException {
            // The whole stream is read into a ByteBuffer first so ImageDecoder can take it as a
            // source, so memory use grows with the encoded file size.
            return decoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream(source)), width, height,
                    options);
        }
    }

    public static final class AnimatedDrawableResource implements Resource<Drawable> {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @NonNull
        @Override
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public final Drawable get() {
            return drawable;
        }

        @Override
        public final int getSize() {
            // The estimate is intrinsic width times height times 2 times the bytes of one
            // ARGB_8888 pixel: a 100 by 100 animation gives 100*100*2*4 = 80000.
            return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 2
                    * Util.getBitmapByteSize(1, 1, Bitmap.Config.ARGB_8888);
        }

        @Override
        public final void recycle() {
            // Stops playback and drops the animation callbacks so the drawable no longer drives
            // redraws; nothing else is released here.
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }
}
