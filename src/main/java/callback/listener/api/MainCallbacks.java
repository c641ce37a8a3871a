package callback.listener.api;

/**
 * Callbacks of the main screen; ActivityHolder is the one Listener.
 */
public interface MainCallbacks {

    interface Listener {
    }
}
