package ir.lorvira.driver.utils.socket;

import io.socket.client.Ack;

/**
 * Acknowledgement of a socket emit; the server's reply arguments arrive in onEvent.
 */
public interface SocketListener extends Ack {

    void onEvent(Object... args);

    void onComplete();

    @Override
    default void call(Object... args) {
        onEvent(args);
    }
}
