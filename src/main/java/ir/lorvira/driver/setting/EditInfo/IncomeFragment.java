/*
 * Shows the driver's income. onAttach builds the injection component so the presenter and
 * preferences are set, and onCreateView binds the views. onActivityCreated then runs setupView(),
 * which either starts a load or shows the retry view. Loading goes through loadIncome() to the
 * presenter with an IncomeCallback that fills the text views, and a RetryClickListener on the
 * network view repeats the load once a connection is available. ButterKnife-bound views are nulled
 * in onDestroyView, so code that reaches them afterwards sees null.
 */
package ir.lorvira.driver.setting.EditInfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.transactions.TransactionListFragment;
import ir.lorvira.driver.Drawer.DrawerActivity;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.BaseFragment;
import ir.lorvira.driver.utils.BoldTextView;
import ir.lorvira.driver.utils.Components.RadialProgressView;

/**
 * Fields without modifiers are package-visible because the callback, retry listener, view binding
 * and injector in this package read or write them directly.
 */
public class IncomeFragment extends BaseFragment implements View.OnClickListener{
    View rootView;
    IncomePresenter presenter;
    LinearLayout relative_network;
    UserPreferences loginInfo;
    RadialProgressView progressDialog;
    DrawerActivity drawerActivity;
    private Unbinder unbinder;
    RelativeLayout content_layout;
    BoldTextView today_income_txt;
    BoldTextView week_income_txt;
    BoldTextView income_credit_txt;
    BoldTextView month_week_lay_txt;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.income_layout, container, false);
        // The returned binder is kept so onDestroyView() can clear the bound views when the view is destroyed.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        setupView();
        // Sets the toolbar title right away as well as on every later onStart() call.
        onStart();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((DrawerActivity) getActivity()).setTitle("درآمد");
    }

    /**
     * Pops the back stack on detach so the screen is removed. The isStateSaved() check keeps
     * popBackStack() from running after the state has been saved.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (!isStateSaved()) getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Injection runs here so that presenter and loginInfo are set before onActivityCreated calls
     * setupView(). The activity must be a DrawerActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        drawerActivity = (DrawerActivity) activity;
        DaggerIncomeComponent.Builder builder=DaggerIncomeComponent.builder();
        builder.incomeModule(new IncomeFragmentModule(this));
        builder.appComponent(LorviraPartnerApplication.fromActivity(activity).component);
        IncomeComponent component=builder.build();
        component.inject(this);
    }

    /**
     * Checks connectivity again because the retry listener also calls this method. With a
     * connection it hands the request to the presenter; without one it shows the retry view and a
     * message.
     */
    void loadIncome(){
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected())
            presenter.loadIncomeInfo(new IncomeCallback(this));
        else
            try {
                showNetworkError();
                // Exceptions are swallowed so a detached fragment (getResources() with no context) does not
                // crash the screen.
                LorviraPartnerApplication.getInstance().showMessage(getResources().getString(R.string.err_internet_no_connection),drawerActivity);
            } catch (Exception e) {
            }
    }

    /**
     * Before loading, the retry view is hidden and the progress view shown, exactly as
     * RetryClickListener does, so both entry points leave the screen in the same state. The retry
     * listener is attached in both branches.
     */
    private void setupView(){
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()){
            relative_network.setVisibility(View.GONE);
            progressDialog.setVisibility(View.VISIBLE);
            loadIncome();
        }
        else {
            showNetworkError();
            LorviraPartnerApplication.getInstance().showMessage(getResources().getString(R.string.err_internet_no_connection),getActivity());
        }
        relative_network.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Error state: content and progress are hidden, and only the retry view stays visible.
     */
    void showNetworkError() {
        content_layout.setVisibility(View.GONE);
        progressDialog.setVisibility(View.GONE);
        relative_network.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The view binding routes only the credit row's clicks here. A tap opens the transaction list
     * through the drawer activity under a fixed tag.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.income_credit_lay)
            drawerActivity.showFragment(new TransactionListFragment(), "transactionlist_fragment", true, null);
    }
}
