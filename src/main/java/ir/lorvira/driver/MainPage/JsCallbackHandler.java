package ir.lorvira.driver.MainPage;

import android.util.Log;

import ir.lorvira.driver.utils.BusEvent;
import ir.lorvira.driver.utils.CallEvent;

import network.api.core.service.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a result into EventBus events; both outcomes first post dismiss_wait_loading.
 */
class JsCallbackHandler implements ResultCallback{

    final JsCallback listener;

    JsCallbackHandler(JsCallback listener) {
        this.listener = listener;
    }

    @Override
   public void onError(String m) {
        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
        EventBus.getDefault().post(new BusEvent("show_toast",m));
    }

    @Override
    public void onSuccess(Object... args) {
        EventBus.getDefault().post(new BusEvent("dismiss_wait_loading"));
        // Assumes the first argument is the result node; a different type causes a
        // ClassCastException.
        b.c.b.y callResult = (b.c.b.y) args[0];
        try {
            EventBus.getDefault().post(new CallEvent("call_back_function",callResult.a("state").f(),new JSONObject(callResult.toString()),false));
        }catch (JSONException e){
            // A JSON parse failure is only logged, and no callback event is posted.
            Log.i("appLogger", "onSuccess: main"+e);
        }

    }
}
