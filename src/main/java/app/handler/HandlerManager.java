/*
 * Lazily created singleton owning a Handler bound to the main looper. Its callback claims only
 * messages whose what is 0 and returns false for others, so the Handler's own handleMessage gets
 * them; a claimed message must carry a Token in obj, or the cast or null check throws on the main
 * thread.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class HandlerManager {

    public static HandlerManager instance;

    /**
     * Guards the token check inside the handler callback.
     */
    public final Object lock = new Object();

    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what != 0) {
                return false;
            }
            Token token = (Token) message.obj;
            synchronized (lock) {
                // A message without a token is rejected.
                Objects.requireNonNull(token);
            }
            return true;
        }
    });

    public static HandlerManager getInstance() {
        if (HandlerManager.instance == null) {
            HandlerManager.instance = new HandlerManager();
        }
        return HandlerManager.instance;
    }

    public static final class Token {
    }
}
