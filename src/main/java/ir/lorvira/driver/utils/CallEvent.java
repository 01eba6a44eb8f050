package ir.lorvira.driver.utils;

import org.json.JSONObject;

/**
 * Event posted on EventBus with a travel's state and data, as a travel update or a new travel
 * reports them.
 */
public class CallEvent {
    public final String name;
    public final String state;
    public final JSONObject data;
    public final boolean isNewTravel;

    public CallEvent(String name, String state, JSONObject data, boolean isNewTravel) {
        this.name = name;
        this.state = state;
        this.data = data;
        this.isNewTravel = isNewTravel;
    }
}
