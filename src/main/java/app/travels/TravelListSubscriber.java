package app.travels;

import ir.lorvira.driver.utils.ApiSubscriber;

import java.util.ArrayList;

/**
 * Feeds one travel page to the adapter; a failed request shows the fragment's network error.
 */
class TravelListSubscriber extends ApiSubscriber<TravelListResponse> {
    final TravelListPresenter presenter;

    TravelListSubscriber(TravelListPresenter presenter) {this.presenter = presenter;}

    @Override
    public void onError(Throwable e) {
        presenter.fragment.showNetworkError();
    }

    @Override
    public void onNext(TravelListResponse response) {
        ArrayList<TravelListResponse.TravelTrip> result = response.getResults();
        if (result.size() == 0) presenter.adapter.checkEnd();
        for (TravelListResponse.TravelTrip trip : result) presenter.adapter.addTrip(trip);
        // Later pages build an adapter that is not attached; the attached one shares the trip list.
        presenter.fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onComplete() {

    }
}
