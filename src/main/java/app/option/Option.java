/*
 * Holds one keyed setting: a non-empty key, an optional default value and an updater that writes
 * the key bytes and a value into a MessageDigest. Equality and hashing use only the key. Two
 * options with the same key but different defaults or updaters therefore count as the same map
 * key. The keyBytes field starts null and is filled in the first time Options digests this option.
 */
package app.option;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * An immutable setting object.
 */
public final class Option<T> {
    /**
     * Shared no-op updater used by options built with of(), so such options add nothing to a
     * digest.
     */
    public static final Updater<Object> emptyUpdater = new Updater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
            // Intentionally empty.
        }
    };

    public final T value;

    public final Updater<T> updater;

    @NonNull
    public final String key;

    /**
     * Volatile so that bytes cached by one thread during digesting are seen by others; a race only
     * encodes the same key twice.
     */
    public volatile byte[] keyBytes;

    public Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            // Both null and "" are rejected, because TextUtils.isEmpty is true for either.
            throw new IllegalArgumentException("Must not be null or empty");
        }

        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(@NonNull String key, @NonNull T value) {
        return new Option<>(key, value, (Updater<T>) emptyUpdater);
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='" + key + '\''
                + '}';
    }

    public interface Updater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
