/*
 * Maps each Option to a value and feeds every entry into a MessageDigest through that option's own
 * updater. Lookups fall back to the option's default when nothing was stored for it. Equality and
 * hashing delegate to the map, so two sets with the same entries compare equal.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A wrapper class around a map, providing typed accessors with default fallbacks.
 */
public final class Options implements Digestible {
    public final CachedHashCodeArrayMap<Option<Object>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Entries are visited in the map's index order, and each one is handed to its option's
        // updater with the cached key bytes.
        for (int i = 0; i < values.size(); i++) {
            Option<Object> key = values.keyAt(i);
            Object value = values.valueAt(i);
            Option.Updater<Object> updater = key.updater;
            // Key bytes are computed lazily and cached on the option
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(Digestible.CHARSET);
            }
            updater.update(key.keyBytes, value, messageDigest);
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull Option<T> option) {
        // containsKey is tested instead of checking get for null, so an explicitly stored null
        // wins over the option's default.
        return values.containsKey(option) ? (T) values.get(option) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{"
                + "values=" + values
                + '}';
    }

    public void putAll(@NonNull Options options) {
        // The cast selects the SimpleArrayMap overload, since the argument is also a Map and the
        // call would otherwise be ambiguous. Keys already present take the other set's values.
        values.putAll((SimpleArrayMap<Option<Object>, Object>) options.values);
    }
}
