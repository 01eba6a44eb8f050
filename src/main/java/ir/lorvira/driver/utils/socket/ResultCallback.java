package ir.lorvira.driver.utils.socket;

/**
 * Acknowledgement of a socket emit with a result; the server's reply arguments (a Boolean or a
 * JSONObject) arrive in onSuccess.
 */
public interface ResultCallback extends SocketListener {

    void onSuccess(Object... args);

    void onFailure();

    @Override
    default void onEvent(Object... args) {
        onSuccess(args);
    }

    @Override
    default void onComplete() {
    }
}
