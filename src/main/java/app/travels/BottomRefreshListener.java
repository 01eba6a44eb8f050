/*
 * Handles the bottom pull gesture by requesting the next page when online, then stops both
 * spinners at once, whatever the result.
 */
package app.travels;

import ir.lorvira.driver.Drawer.DrawerActivity;
import ir.lorvira.driver.utils.SwipeRefreshLayoutBottom;

class BottomRefreshListener implements SwipeRefreshLayoutBottom.OnRefreshListener {
    final TravelListFragment fragment;

    BottomRefreshListener(TravelListFragment fragment) {this.fragment = fragment;}

    @Override
    public void onRefresh() {
        if (fragment.networkChecker.isConnected()) {
            // The counter is pre-incremented, so a value of 1 sends "2". This adapter is not set
            // on the RecyclerView, and because the page is not 1 the shared static trip list is
            // kept.
            new TravelListAdapter((DrawerActivity) fragment.getActivity(), fragment,
                fragment.recyclerView, "" + ++fragment.pageNumber);
        }
        fragment.bottomRefresh.setRefreshing(false);
        fragment.topRefresh.setRefreshing(false);
    }
}
