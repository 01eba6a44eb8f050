/*
 * Receives a route reply for RouteHelper and passes its toString() text to the activity's
 * fetchRoute. A failed request draws nothing and hides the spinner.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

import android.view.View;

import com.google.gson.JsonObject;

import ir.lorvira.driver.utils.ApiSubscriber;

class RouteCallback extends ApiSubscriber<JsonObject> {
    final RouteHelper helper;
    RouteCallback(RouteHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        helper.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onNext(JsonObject feedbackNode) {
        helper.activity.fetchRoute(feedbackNode.toString());
    }
}
