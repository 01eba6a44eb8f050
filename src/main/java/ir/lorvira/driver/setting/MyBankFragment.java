/*
 * Screen for viewing and editing the driver's bank account details. onAttach injects
 * UserPreferences and the presenter through MyBankComponent, onCreateView binds the views and the
 * confirm button, and onActivityCreated starts loading only if the connection manager reports a
 * connection. Results arrive through BankInfoLoadCallback and BankUpdateCallback, which write to
 * this fragment's fields, so the views must still be bound when those callbacks run.
 */
package ir.lorvira.driver.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.lorvira.driver.Drawer.DrawerActivity;
import ir.lorvira.driver.Login.UserPreferences;
import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.BaseFragment;
import ir.lorvira.driver.utils.BoldTextView;
import ir.lorvira.driver.utils.Components.LoadingDialog;
import ir.lorvira.driver.utils.Components.RadialProgressView;
import ir.lorvira.driver.utils.CustomTextInputField;

import java.util.HashMap;
import java.util.Map;

public class MyBankFragment extends BaseFragment {

    DrawerActivity activity;
    View rootView;
    private Unbinder unbinder;
    /**
     * Injected in onAttach; the callbacks read it to persist credit and account data.
     */
    UserPreferences sessionManager;
    MyBankPresenter presenter;

    CustomTextInputField my_bank_card_input;

    CustomTextInputField my_bank_driver_name;

    CustomTextInputField my_bank_bank_name_input;
    BoldTextView my_bank_confirm_btn;

    RelativeLayout content_layout;

    /**
     * Found by id in onCreateView rather than through the ButterKnife binding, so unbind does not
     * clear it.
     */
    RadialProgressView progressView;
    RelativeLayout networkLayout;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the five ButterKnife-bound fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();

        Activity act = getActivity();
        // Hides the host activity's action bar content every time this fragment resumes.
        View rly = act.findViewById(R.id.actionbar_rel_content);
        rly.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.my_bank_layout, viewGroup, false);
        unbinder = ButterKnife.bind(this, rootView);
        progressView = rootView.findViewById(R.id.ei_loding);

        // Must come after ButterKnife.bind, because my_bank_confirm_btn is null until it is bound.
        my_bank_confirm_btn.setOnClickListener(new ConfirmClickListener(this));
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that is not a DrawerActivity throws ClassCastException here.
        this.activity = (DrawerActivity) activity;


        MyBankComponent.Builder builder = MyBankComponent.builder();
        builder.setModule(new MyBankModule(this));
        builder.setComponent(LorviraPartnerApplication.fromActivity(activity).component);
        // Injection completes before onCreateView, so presenter and sessionManager are ready when
        // the listeners are created.
        builder.build().inject(this);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so rootView and progressView are already set.
        setupNetworkView(rootView);
    }

    private void setupNetworkView(View rootView) {

        networkLayout = rootView.findViewById(R.id.relative_network);

        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            networkLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            loadData();
        }

        // The retry listener is installed whether or not the first load started.
        networkLayout.setOnClickListener(new NetworkRetryClickListener(this));
    }

    final void loadData() {
        if (LorviraPartnerApplication.getInstance().getConnectionManager().isConnected()) {
            presenter.loadUserInfo(new BankInfoLoadCallback(this));
        } else {
            showNetworkError();
            LorviraPartnerApplication.getInstance().showMessage(getResources().getString(R.string.err_internet_no_connection), this.getActivity());
        }
    }

    void showNetworkError() {
        progressView.setVisibility(View.GONE);
        networkLayout.setVisibility(View.VISIBLE);
    }

    void submitBankInfo(String card_number, String driver_name, String bank_name) {

        // When the flag is false nothing happens here; ConfirmClickListener checks the same flag
        // first and shows a message in that case.
        if (LorviraPartnerApplication.socketConnected) {

            LoadingDialog pd = new LoadingDialog(this.getActivity());
            pd.show();
            Map<String, String> params = new HashMap<>();
            // The request carries the driver id and token alongside the three account values; the
            // callback keeps its own copies to store on success.
            params.put("taxi_id", sessionManager.getDriverId());
            params.put("account_name", driver_name);
            params.put("account_number", card_number);
            params.put("account_bank", bank_name);
            params.put("token", sessionManager.getToken());
            presenter.changeAccountInfo(params, new BankUpdateCallback(this,pd,driver_name,card_number,bank_name));

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        DrawerActivity a = (DrawerActivity) this.getActivity();
        // popBackStack is skipped once state is saved, since the fragment manager throws
        // IllegalStateException for it after that point.
        if (!isStateSaved()) a.getSupportFragmentManager().popBackStack();
    }
}
