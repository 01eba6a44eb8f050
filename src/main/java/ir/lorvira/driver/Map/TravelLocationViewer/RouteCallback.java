/*
 * Receives a route reply for RouteHelper and passes its toString() text to the activity's
 * fetchRoute. Completion and errors are ignored, so a failed request draws nothing.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

import b.c.b.y;

import ir.lorvira.driver.utils.ApiSubscriber;

class RouteCallback extends ApiSubscriber<y> {
    final RouteHelper helper;
    RouteCallback(RouteHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(y feedbackNode) {
        helper.activity.fetchRoute(feedbackNode.toString());
    }
}
