package app.travels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ir.lorvira.driver.Drawer.DrawerActivity;
import ir.lorvira.driver.utils.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests one page of the driver's travels as soon as it is built and hands the trips to the
 * adapter.
 */
public class TravelListPresenter {
    RequestManager requestQueue = new RequestManager();

    TravelListFragment fragment;
    TravelListAdapter adapter;

    private String perPage;
    String page;

    public TravelListPresenter(TravelListFragment fragment, TravelListAdapter adapter,
                               String perPage, String page, DrawerActivity activity) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.perPage = perPage;
        this.page = page;
        requestTravels();
    }

    /**
     * Sends the driver id and token of the injected session with the page and page size.
     */
    private void requestTravels() {
        Map<String, String> params = new HashMap<>();
        params.put("taxi_id", fragment.loginManager.getDriverId());
        params.put("page", page);
        params.put("per_page", perPage);
        params.put("token", fragment.loginManager.getToken());
        TravelListSubscriber subscriber = new TravelListSubscriber(this);
        fragment.travelModel.getTravels(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribeWith(subscriber);
        requestQueue.add("travel_list_req", subscriber);
    }
}
