package app.travels;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Allows top pull-to-refresh only while the list is scrolled to its very top.
 */
class TravelScrollListener extends RecyclerView.n {
    final TravelListFragment fragment;

    TravelScrollListener(TravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        if (fragment.layoutManager.F() == 0) {
            View view = fragment.recyclerView.getChildAt(0);
            if (view == null) return;
            // When the first position is 0, this reduces to -top, so diff <= 0 means the first row
            // is not scrolled up.
            int diff = fragment.layoutManager.F() * view.getHeight() - view.getTop();
            if (diff <= 0) fragment.topRefresh.setEnabled(true);
            else
                fragment.topRefresh.setEnabled(false);
        } else
            fragment.topRefresh.setEnabled(false);
    }
}
