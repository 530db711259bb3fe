/*
 * Glide-style model loader whose data is the model itself: it accepts every model, keys it with an
 * ObjectKey built from the model, and its fetcher hands that same object straight to the callback
 * as local data. The factory always returns the one shared loader, so a single instance serves
 * every model type through unchecked casts.
 */
package app.stream;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import app.option.Options;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class ObjectLoader<Model> implements ModelLoader<Model, Model> {
    public static final ObjectLoader<?> INSTANCE = new ObjectLoader<>();

    // Prefer the shared INSTANCE.
    @Deprecated
    public ObjectLoader() {
    }

    public static final class ObjectFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public ObjectFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Model> getDataClass() {
            // The data class is the model's runtime class, so a String model reports String.class
            // rather than any declared supertype.
            return (Class<Model>) model.getClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Model> callback) {
            // Delivered at once on the calling thread; no resource is opened, which is why cancel
            // and cleanup have nothing to do.
            callback.onDataReady(model);
        }
    }

    public static final class ObjectLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final ObjectLoaderFactory<?> INSTANCE = new ObjectLoaderFactory<>();

        // Prefer the shared INSTANCE.
        @Deprecated
        public ObjectLoaderFactory() {
        }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // The single raw instance is reused for every Model type; this works because the
            // loader holds no typed state.
            return (ModelLoader<Model, Model>) ObjectLoader.INSTANCE;
        }
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Returns true for any model, including ones that other loaders could also handle.
        return true;
    }

    @Override
    public ModelLoader.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // Width, height and options are ignored, so a model has the same cache key whatever size
        // is requested.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ObjectFetcher<>(model));
    }
}
