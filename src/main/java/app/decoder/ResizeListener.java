/*
 * Header callback for ImageDecoder that picks a target size from the image's real dimensions
 * before its pixels are decoded.
 */
package app.decoder;

import android.graphics.ImageDecoder;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.option.Options;

/**
 * Scales the decoded image to fit inside the requested width and height, keeping its aspect
 * ratio. A size that is not positive keeps the image's own size.
 */
@RequiresApi(28)
public final class ResizeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final Options options;

    public ResizeListener(int width, int height, Options options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageDecoder.ImageInfo info,
                                @NonNull ImageDecoder.Source source) {
        if (width <= 0 || height <= 0) {
            return;
        }
        Size size = info.getSize();
        // The smaller ratio makes both sides fit. A 1000x2000 image with 500x500 requested gives
        // min(0.5, 0.25) = 0.25 and a 250x500 target. Ratios above 1 enlarge, so a 100x100 image
        // with 400x200 requested gives 200x200.
        float scale = Math.min((float) width / size.getWidth(), (float) height / size.getHeight());
        // Math.round takes the nearest whole pixel on each side.
        decoder.setTargetSize(Math.round(size.getWidth() * scale), Math.round(size.getHeight() * scale));
    }
}
