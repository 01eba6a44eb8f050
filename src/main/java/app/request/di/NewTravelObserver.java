/*
 * Receives the new-travel API response on the main thread and reports it to a ResultCallback.
 * TravelRequester.requestNewTravel subscribes it.
 */
package app.request.di;

import network.api.client.service.ResultCallback;
import data.remote.api.model.ApiResponse;

import com.google.gson.JsonObject;

import ir.lorvira.driver.utils.ApiSubscriber;

class NewTravelObserver extends ApiSubscriber<ApiResponse> {

    final TravelRequester owner;

    final ResultCallback callback;

    NewTravelObserver(TravelRequester owner, ResultCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onNext(ApiResponse apiResponse) {
        // An unsuccessful response is dropped, so the callback gets neither a result nor an error
        // for it.
        if (apiResponse.isSuccessful()) {
            JsonObject result = apiResponse.getData();
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors become a string prefixed "with_id ", which differs from the prefix
        // TravelUpdateObserver uses.
        callback.onError("with_id " + e.toString());
    }

    @Override
    public void onComplete() {
    }
}
