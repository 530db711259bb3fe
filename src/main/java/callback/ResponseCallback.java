/*
 * DispatchTask calls this with null after delivery succeeds, or with the RuntimeException it
 * caught.
 */
package callback;

import androidx.annotation.Nullable;

/**
 * Told once a dispatched response has been cached and handed to the delivery: error is null on
 * success, else what failed.
 */
public interface ResponseCallback {
    void onComplete(@Nullable Exception error);
}
