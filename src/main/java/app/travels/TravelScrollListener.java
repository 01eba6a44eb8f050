/*
 * On every scroll event, top pull-to-refresh is enabled only while the first row is visible with
 * its top edge at or below the list's top, and disabled otherwise.
 */
package app.travels;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class TravelScrollListener extends RecyclerView.OnScrollListener {
    final TravelListFragment fragment;

    TravelScrollListener(TravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.layoutManager.findFirstVisibleItemPosition() == 0) {
            View view = fragment.recyclerView.getChildAt(0);
            // When no child is laid out yet, the enabled state is left unchanged.
            if (view == null) return;
            // Position 0 makes the product zero, so diff equals -getTop(). A first row with top 0
            // gives 0 and enables refresh, while one scrolled up to top -30 gives 30 and disables
            // it.
            int diff = fragment.layoutManager.findFirstVisibleItemPosition() * view.getHeight() - view.getTop();
            if (diff <= 0) fragment.topRefresh.setEnabled(true);
            else
                fragment.topRefresh.setEnabled(false);
        } else
            fragment.topRefresh.setEnabled(false);
    }
}
