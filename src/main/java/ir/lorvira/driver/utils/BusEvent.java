package ir.lorvira.driver.utils;

import io.socket.client.Ack;

import org.json.JSONObject;

/**
 * Event posted on EventBus to the main screen: a name, plus the payload its poster gives.
 */
public class BusEvent {
    public final String name;
    public String message;
    public boolean result;
    public JSONObject data;
    public TravelInfo travel;
    public String state;
    public Ack ack;

    public BusEvent(String name) {
        this.name = name;
    }

    public BusEvent(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public BusEvent(String name, boolean result) {
        this.name = name;
        this.result = result;
    }

    public BusEvent(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }

    public BusEvent(String name, TravelInfo travel) {
        this.name = name;
        this.travel = travel;
    }

    /**
     * A travel offer: its state and data, the travel built from the data, and the server's
     * acknowledgement to answer it with.
     */
    public BusEvent(String name, String state, JSONObject data, Ack ack) {
        this.name = name;
        this.state = state;
        this.data = data;
        this.travel = new TravelInfo(data);
        this.ack = ack;
    }
}
