/*
 * Single-method contract for writing data to a file, guided by the given Options.
 */
package app.option;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Writes data to a file. Returns whether the write succeeded.
 */
public interface Encoder {
    boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options);
}
