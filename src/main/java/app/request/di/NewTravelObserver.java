package app.request.di;

import app.driver.core.api.ResultCallback;
import app.driver.core.model.ApiResponse;

import b.c.b.y;

import ir.lorvira.driver.utils.ApiSubscriber;

/**
 * Forwards data from the new travel call; unsuccessful responses are dropped without a callback.
 */
class NewTravelObserver extends ApiSubscriber<ApiResponse> {

    final TravelRequester owner;

    final ResultCallback callback;

    NewTravelObserver(TravelRequester owner, ResultCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void a(ApiResponse apiResponse) {
        if (apiResponse.isSuccessful()) {
            y result = apiResponse.getData();
            callback.onResult(result);
        }
    }

    @Override
    public void a(Throwable e) {
        // The "with_id" prefix marks errors from the new travel call.
        callback.onError("with_id " + e.toString());
    }

    /**
     * Nothing to do on completion.
     */
    @Override
    public void a() {
    }
}
