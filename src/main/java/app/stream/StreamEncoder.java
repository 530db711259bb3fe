/*
 * Copies an InputStream into a file through a 64 KiB buffer borrowed from an ArrayPool, returning
 * whether the copy finished without an IOException. data must be an InputStream or the cast
 * throws; the input stream is left open for the caller.
 */
package app.stream;

import android.util.Log;

import androidx.annotation.NonNull;

import app.option.Encoder;
import app.option.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamEncoder implements Encoder {
    private static final String TAG = "StreamEncoder";
    public final ArrayPool bytePool;

    public StreamEncoder(ArrayPool bytePool) {
        this.bytePool = bytePool;
    }

    @Override
    public boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options) {
        InputStream stream = (InputStream) data;
        boolean success = true;
        OutputStream os = null;
        // A 65536-byte array from the pool, returned in finally even when opening or writing the
        // file fails.
        byte[] buffer = bytePool.get(65536, byte[].class);
        try {
            os = new FileOutputStream(file);
            int bytesRead;
            while ((bytesRead = stream.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            // Closing inside try lets an error while closing count as a failed copy.
            os.close();
        } catch (IOException e) {
            Log.isLoggable(TAG, 3);
            // Any IOException from opening, reading, writing or closing makes the result false; a
            // partly written file is not deleted.
            success = false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    // Closing a second time may fail; the result is already decided.
                }
            }
            bytePool.put(buffer);
        }
        return success;
    }
}
