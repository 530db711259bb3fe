/*
 * Contract for objects that add their identifying contents to a MessageDigest. CHARSET gives every
 * implementation the same UTF-8 charset for turning strings into bytes.
 */
package app.option;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Something that feeds its contents into a digest.
 */
public interface Digestible {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(@NonNull MessageDigest messageDigest);
}
