/*
 * A top pull restarts the travel list from page one: the empty text is hidden, the counter is
 * reset, and a fresh adapter and layout manager are installed. Offline, the listener only stops
 * both spinners.
 */
package app.travels;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import ir.lorvira.driver.Drawer.DrawerActivity;

class TopRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TravelListFragment fragment;

    TopRefreshListener(TravelListFragment fragment) {this.fragment = fragment;}

    @Override
    public void onRefresh() {
        fragment.setEmptyVisible(false);
        if (fragment.networkChecker.isConnected()) {
            fragment.pageNumber = 1;
            fragment.networkErrorLayout.setVisibility(View.GONE);
            // Page "1" makes the adapter clear the shared static trip list before its request, so
            // earlier rows disappear.
            fragment.recyclerView.setAdapter(
                new TravelListAdapter((DrawerActivity) fragment.getActivity(), fragment,
                    fragment.recyclerView, "1"));
            // The new layout manager is stored on the fragment because TravelScrollListener reads
            // fragment.layoutManager to decide when top refresh is allowed.
            fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
            fragment.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            fragment.recyclerView.setLayoutManager(fragment.layoutManager);
        } else {
            fragment.bottomRefresh.setRefreshing(false);
            fragment.topRefresh.setRefreshing(false);
        }
    }
}
