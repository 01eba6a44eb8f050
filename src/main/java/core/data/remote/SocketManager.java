package core.data.remote;

import ir.lorvira.driver.utils.BusEvent;
import ir.lorvira.driver.utils.CallEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Relays the socket's connection and travel state to the main screen over EventBus.
 */
public class SocketManager {

    private static SocketManager instance;

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    /**
     * Passes on a travel state the server reported, with its travel data, as the same
     * "call_back_function" event a travel update reply makes.
     */
    public void emit(String eventName, JSONObject data) {
        EventBus.getDefault().post(new CallEvent("call_back_function", eventName, data, false));
    }

    /**
     * Code 1: connected with no travel held; code 2: the connection was lost.
     */
    public void sendCode(int code) {
        EventBus.getDefault().post(new BusEvent(code == 1 ? "socket_connected" : "socket_disconnected"));
    }
}
