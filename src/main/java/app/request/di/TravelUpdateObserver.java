package app.request.di;

import app.driver.core.api.ResultCallback;
import app.driver.core.model.ApiResponse;

import b.c.b.y;

import ir.lorvira.driver.utils.ApiSubscriber;

/**
 * Forwards data from the travel update call; unsuccessful responses are dropped without a
 * callback.
 */
class TravelUpdateObserver extends ApiSubscriber<ApiResponse> {

    final TravelRequester owner;
    final ResultCallback callback;

    TravelUpdateObserver(TravelRequester owner, ResultCallback callback) {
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
        // The "without_id" prefix marks errors from the travel update call, as opposed to
        // "with_id" from the new travel call.
        callback.onError("without_id " + e.toString());
    }

    /**
     * Completion needs no action because the result was already delivered on next.
     */
    @Override
    public void a() {
    }

}
