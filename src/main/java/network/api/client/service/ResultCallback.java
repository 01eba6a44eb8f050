package network.api.client.service;

/**
 * Result of a REST request: the values on success, or a message to show on failure.
 */
public interface ResultCallback {

    void onSuccess(Object... args);

    void onError(String message);
}
