package listener;

/**
 * The listener an ExecutorDispatcher is built with. The dispatcher calls nothing on it.
 */
public interface ResponseListener {
}
