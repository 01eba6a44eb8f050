/*
 * Receives the travel-update API response on the main thread for
 * TravelRequester.requestTravelUpdate and forwards its data object to the ResultCallback.
 */
package app.request.di;

import network.api.client.service.ResultCallback;
import data.remote.api.model.ApiResponse;

import com.google.gson.JsonObject;

import ir.lorvira.driver.utils.ApiSubscriber;

class TravelUpdateObserver extends ApiSubscriber<ApiResponse> {

    final TravelRequester owner;
    final ResultCallback callback;

    TravelUpdateObserver(TravelRequester owner, ResultCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onNext(ApiResponse apiResponse) {
        // Only a successful response reaches onSuccess. Otherwise the callback gets neither a
        // result nor an error.
        if (apiResponse.isSuccessful()) {
            JsonObject result = apiResponse.getData();
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors become a string prefixed "without_id ", which differs from NewTravelObserver's
        // prefix.
        callback.onError("without_id " + e.toString());
    }

    @Override
    public void onComplete() {
    }

}
