/*
 * Screen that lists travels with paging and pull-to-refresh. onAttach injects the API service,
 * Picasso and user preferences. onCreateView inflates the layout and wires the recycler, network
 * panel and refresh controls, loading page one at once when online. The package's adapter and
 * listeners share state through package-private fields such as pageNumber, layoutManager and the
 * two refresh layouts. The fragment offers show and hide methods that they call as loading, paging
 * and errors change.
 */
package app.travels;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.data.remote.api.ApiService;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import ir.lorvira.driver.Drawer.DrawerActivity;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.BaseFragment;
import ir.lorvira.driver.utils.Components.RadialProgressView;
import ir.lorvira.driver.utils.ConnectionManager;
import ir.lorvira.driver.utils.SwipeRefreshLayoutBottom;

public class TravelListFragment extends BaseFragment {

    View rootView;
    private Unbinder unbinder;
    RecyclerView recyclerView;
    RelativeLayout networkErrorLayout;
    RadialProgressView progressView;
    private TextView emptyText;
    SwipeRefreshLayoutBottom bottomRefresh;
    SwipeRefreshLayout topRefresh;
    LinearLayoutManager layoutManager;
    ConnectionManager networkChecker;
    /**
     * Page counter for paging. TopRefreshListener resets it to 1, and BottomRefreshListener
     * pre-increments it before each next-page request.
     */
    int pageNumber = 1;

    ApiService travelModel;
    /**
     * Injected Picasso instance, copied by TravelListAdapter in its constructor.
     */
    Picasso apiClient;
    UserPreferences loginManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs in onAttach, before onCreateView, so the injected fields are set before
        // the first adapter reads apiClient.
        TravelListComponent.TravelListComponentBuilder builder = TravelListComponent.builder();
        builder.setModule(new TravelListModule(this));
        // setAppComponent throws NullPointerException if the application's component is null.
        builder.setAppComponent(LorviraPartnerApplication.fromActivity(activity).component);
        builder.build().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run before setupNetworkView and setupRefresh, because it creates networkChecker and
     * recyclerView, which both of them use.
     */
    private void setupRecycler() {
        networkChecker = new ConnectionManager(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.tl_listView);
        recyclerView.setHasFixedSize(true);
        // The decoration zeroes all four offsets, so rows get no extra spacing.
        recyclerView.addItemDecoration(new ZeroSpacingDecoration());
    }

    final void loadAdapter() {
        // Always starts from page one, which makes the adapter clear the shared trip list.
        recyclerView.setAdapter(
            new TravelListAdapter((DrawerActivity) getActivity(), this, recyclerView, "1"));
        // The layout manager is stored on the fragment because TravelScrollListener and
        // TopRefreshListener use this field.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setupNetworkView() {
        // progressView must already be found, which onCreateView does before calling this method,
        // since a connected start makes it visible.
        networkErrorLayout = (RelativeLayout) rootView.findViewById(R.id.relative_network);
        // Page one loads here only when the connection check passes. Otherwise the panel keeps the
        // visibility the layout gives it, and a retry tap is the way to load.
        if (networkChecker.isConnected()) {
            networkErrorLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            loadAdapter();
        }

        networkErrorLayout.setOnClickListener(new RetryClickListener(this));
    }

    private void setupRefresh() {
        bottomRefresh = (SwipeRefreshLayoutBottom) rootView.findViewById(R.id.tl_swipe_bottom);
        topRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.tl_swipe_top);

        // Both gestures start disabled. showLoaded enables bottom refresh once a trip arrives, and
        // TravelScrollListener enables top refresh when the first row sits at the top.
        topRefresh.setEnabled(false);
        bottomRefresh.setEnabled(false);

        topRefresh
            .setColorSchemeResources(R.color.holo_red_dark, R.color.app_blue, R.color.holo_yellow_dark,
                R.color.green);
        bottomRefresh
            .setColorSchemeResources(R.color.holo_red_dark, R.color.app_blue, R.color.holo_yellow_dark,
                R.color.green);

        // The scroll listener reads this fragment's layoutManager on every scroll, which
        // loadAdapter and TopRefreshListener replace.
        recyclerView.setOnScrollListener(new TravelScrollListener(this));
        topRefresh.setOnRefreshListener(new TopRefreshListener(this));
        bottomRefresh.setOnRefreshListener(new BottomRefreshListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().findViewById(R.id.actionbar_rel_content).setVisibility(View.VISIBLE);
        // Pending requests with these three tags are cancelled each time the screen resumes.
        LorviraPartnerApplication.getInstance().cancelRequest("get_Around_taxies");
        LorviraPartnerApplication.getInstance().cancelRequest("costreq");
        LorviraPartnerApplication.getInstance().cancelRequest("centermarkeraddress");
        ((DrawerActivity) getActivity()).setTitle("لیست سفرها");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.travel_list_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        progressView = (RadialProgressView) rootView.findViewById(R.id.tl_loding);
        emptyText = (TextView) rootView.findViewById(R.id.travels_empty);
        // The order matters: setupRecycler provides networkChecker and recyclerView,
        // setupNetworkView may start the page-one load, and setupRefresh attaches listeners to the
        // recycler.
        setupRecycler();
        setupNetworkView();
        setupRefresh();
        return rootView;
    }

    /**
     * Used when there is nothing to show: it hides progress, disables both gestures and stops the
     * bottom spinner.
     */
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
        topRefresh.setEnabled(false);
        bottomRefresh.setEnabled(false);
        bottomRefresh.setRefreshing(false);
    }

    /**
     * Shows the retry panel and stops loading. Top refresh keeps its enabled state, and only its
     * spinner is stopped.
     */
    public void showNetworkError() {
        networkErrorLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        bottomRefresh.setEnabled(false);
        topRefresh.setRefreshing(false);
    }

    /**
     * Called at the end of the list. Top refresh is left as it is, so a top pull can still reload
     * from page one.
     */
    public void stopPaging() {
        progressView.setVisibility(View.GONE);
        bottomRefresh.setEnabled(false);
    }

    public void setEmptyVisible(boolean state) {
        emptyText.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs for every trip added, so it can run many times per page. It re-enables bottom paging
     * and stops both spinners.
     */
    public void showLoaded() {
        progressView.setVisibility(View.GONE);
        bottomRefresh.setEnabled(true);
        bottomRefresh.setRefreshing(false);
        topRefresh.setRefreshing(false);
    }

    /**
     * Sets every item offset to zero.
     */
    public class ZeroSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State s) {
            outRect.top = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.left = 0;
        }
    }
}
