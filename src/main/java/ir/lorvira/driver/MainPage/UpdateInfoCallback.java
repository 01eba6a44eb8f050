/*
 * Result callback that reports through EventBus. Both outcomes first post dismiss_wait_loading; an
 * error then posts show_toast with the message, and a success posts a call_back_function
 * CallEvent.
 */
package ir.lorvira.driver.MainPage;

import android.util.Log;

import com.google.gson.JsonObject;

import ir.lorvira.driver.utils.BusEvent;
import ir.lorvira.driver.utils.CallEvent;

import network.api.client.service.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateInfoCallback implements ResultCallback{

    final UpdateInfoClickListener listener;

    UpdateInfoCallback(UpdateInfoClickListener listener) {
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
        // args[0] must be a Gson JsonObject with a state member, or a cast or null-pointer
        // exception follows. It is reparsed as org.json through its string form, and a parse
        // failure is only logged, with no CallEvent posted.
        JsonObject callResult = (JsonObject) args[0];
        try {
            EventBus.getDefault().post(new CallEvent("call_back_function",callResult.get("state").getAsString(),new JSONObject(callResult.toString()),false));
        }catch (JSONException e){
            Log.i("appLogger", "onSuccess: main"+e);
        }

    }
}
