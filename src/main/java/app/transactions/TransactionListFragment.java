/*
 * Hosts the paged transaction list inside a DrawerActivity. onAttach injects its dependencies, and
 * onCreateView binds views and, when online, starts the first page load. The adapter and presenter
 * then call back showResults, hideLoading, showEmptyText, onLoadSuccess and loadNextPage. A pull
 * at the bottom loads the next page, guarded by loadingMore, and a tap on the offline layout
 * retries. The static page counter is shared by all instances and reset to 1 each time a view is
 * created.
 */
package app.transactions;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.data.remote.api.ApiService;

import ir.lorvira.driver.Drawer.DrawerActivity;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.BaseFragment;
import ir.lorvira.driver.utils.Components.RadialProgressView;
import ir.lorvira.driver.utils.SwipeRefreshLayoutBottom;

public class TransactionListFragment extends BaseFragment {

    private View rootView;
    private RecyclerView recyclerView;
    RelativeLayout networkLayout;
    UserPreferences session;
    ApiService api;
    TransactionPresenter presenter;
    /**
     * True while a bottom-pull load is in flight. BottomRefreshListener sets it and loadNextPage
     * clears it.
     */
    Boolean loadingMore = false;
    DrawerActivity activity;
    SwipeRefreshLayoutBottom swipeRefresh;
    RadialProgressView progressView;
    private TextView emptyText;
    private LinearLayoutManager layoutManager;

    private TransactionAdapter adapter;

    /**
     * The page the next bottom pull requests. For example, after the first page loads,
     * loadNextPage makes it 2, and the next pull builds an adapter for "2", which appends.
     */
    static int page = 1;

    @Override
    public void onResume() {
        super.onResume();
        // Cancels three tagged requests on the application queue each time the list resumes. The
        // cast below needs a DrawerActivity host.
        LorviraPartnerApplication.getInstance().cancelRequest("get_Around_taxies");
        LorviraPartnerApplication.getInstance().cancelRequest("costreq");
        LorviraPartnerApplication.getInstance().cancelRequest("centermarkeraddress");
        ((DrawerActivity) getActivity()).setTitle("لیست تراکنش ها");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transaction_list_layout, container, false);
        // Order matters. bindViews finds progressView, which setupNetworkView uses, and
        // swipeRefresh is assigned before setupNetworkView can start a load whose callbacks touch
        // it.
        bindViews();
        setupToolbar();
        setupSwipeRefresh();
        setupNetworkView();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a DrawerActivity, or this cast throws ClassCastException.
        this.activity = (DrawerActivity) activity;

        // A new component is built on each attach, so each attach gets a fresh presenter.
        TransactionInjector transactionComponent =
                TransactionComponent.builder()
                        .transactionModule(new TransactionModule(this))
                        .appComponent(LorviraPartnerApplication.fromActivity(activity).component)
                        .build();

        transactionComponent.inject(this);

    }

    private void bindViews() {
        // Reset here so that a recreated view starts from the first page.
        page = 1;
        progressView = (RadialProgressView) rootView.findViewById(R.id.home_rotateloading);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.transactiont_recycler);
        emptyText = (TextView) rootView.findViewById(R.id.transactions_empty);
        recyclerView.setHasFixedSize(true);
    }

    final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Page "1" clears the shared item list before loading.
        adapter = new TransactionAdapter(this, "1");
        recyclerView.setAdapter(adapter);
    }

    private void setupNetworkView() {
        networkLayout = (RelativeLayout) rootView.findViewById(R.id.relative_network);
        // Offline, the network layout keeps its inflated visibility, and no load starts until a
        // retry tap succeeds.
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            networkLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            setupRecyclerView();
        }
        networkLayout.setOnClickListener(new RetryClickListener(this));
    }

    private void setupToolbar() {}

    private void setupSwipeRefresh() {
        swipeRefresh = (SwipeRefreshLayoutBottom) rootView.findViewById(R.id.ft_swipe_bottom_transaction);
        // Disabled until showResults or onLoadSuccess enables it after a load.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(
            R.color.holo_red_dark, R.color.app_blue,
            R.color.holo_yellow_dark, R.color.green);
        swipeRefresh.setOnRefreshListener(new BottomRefreshListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped once state is saved, because FragmentManager throws IllegalStateException for
        // back-stack changes after that point.
        if (!isStateSaved()) getActivity().getSupportFragmentManager().popBackStack();
    }

    public void onLoadSuccess() {
        // Callbacks may arrive after the fragment detaches; this guard makes them no-ops then. The
        // same guard appears in the methods below.
        if (getActivity() == null || !isAdded())
            return;
        // Only the first page makes the network layout visible.
        if (page == 1)
            networkLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(true);
    }

    public void loadNextPage() {
        if (getActivity() == null || !isAdded())
            return;
        // Advances to the next page and allows another bottom pull.
        page++;
        loadingMore = false;
    }

    public void hideLoading() {
        if (getActivity() == null || !isAdded())
            return;
        progressView.setVisibility(View.INVISIBLE);
        // Unlike showResults, this disables the pull, so no further page can be requested until
        // something enables it again.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setRefreshing(false);
    }

    public void showEmptyText() {
        // Has no attach check, so callers must check first, as updateEmptyState does.
        emptyText.setVisibility(View.VISIBLE);
    }

    public void showResults() {
        if (getActivity() == null || !isAdded())
            return;
        progressView.setVisibility(View.INVISIBLE);
        swipeRefresh.setEnabled(true);
        swipeRefresh.setRefreshing(false);
    }
}
