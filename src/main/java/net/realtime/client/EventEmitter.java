package net.realtime.client;

import io.socket.emitter.Emitter;

/**
 * Holds the listener type for socket events.
 */
public class EventEmitter {

    /**
     * A socket event listener; the event's arguments arrive in onEvent.
     */
    public interface Listener extends Emitter.Listener {

        void onEvent(Object... args);

        @Override
        default void call(Object... args) {
            onEvent(args);
        }
    }
}
