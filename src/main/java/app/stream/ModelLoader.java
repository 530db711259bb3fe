/*
 * A loader first reports through handles whether it accepts a model. buildLoadData then pairs a
 * Key that names the data with the DataFetcher that loads it, for the given width, height and
 * options. A null result means the loader offers no data for that model.
 */
package app.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

import app.option.Options;

/**
 * Turns a model into the data a decoder reads.
 */
public interface ModelLoader<Model, Data> {
    boolean handles(@NonNull Model model);

    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options);

    /**
     * The key that identifies the data and the fetcher that loads it.
     */
    final class LoadData<Data> {
        public final Key sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(@NonNull Key sourceKey, @NonNull DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}
