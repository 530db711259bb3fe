/*
 * Creates the ModelLoader for one model and data type. build receives a MultiModelLoaderFactory
 * and, by its annotation, never returns null.
 */
package app.stream;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Builds the ModelLoader for one model and data type.
 */
public interface ModelLoaderFactory<T, Y> {
    @NonNull
    ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);
}
