/*
 * Supplies RouteHelper for the activity's injection by pairing the activity it holds with the
 * ApiService it receives. Each call makes a new RouteHelper.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

import core.data.remote.api.ApiService;

public class ViewerModule {
    private final TravelLocationViewerActivity activity;

    public ViewerModule(TravelLocationViewerActivity activity) {
        this.activity = activity;
    }

    RouteHelper provideRouteHelper(ApiService repository) {
        return new RouteHelper(activity , repository);
    }
}
