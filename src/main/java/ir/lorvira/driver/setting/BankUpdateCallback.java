/*
 * Finishes a bank-account update started by MyBankFragment.submitBankInfo. Both outcomes dismiss
 * the loading dialog first. On success, the three values captured at submit time are written to
 * UserPreferences and a confirmation is shown; on error, the callback's message is shown and
 * nothing is stored.
 */
package ir.lorvira.driver.setting;

import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.Components.LoadingDialog;

import network.api.client.service.ResultCallback;

class BankUpdateCallback implements ResultCallback {

    final MyBankFragment fragment;
    final LoadingDialog progressDialog;
    /**
     * These are the values as they were at submission, so later edits to the inputs do not change
     * what gets saved.
     */
    final String accountName;
    final String accountNumber;
    final String accountBank;

    BankUpdateCallback(MyBankFragment fragment, LoadingDialog progressDialog, String accountName,
                       String accountNumber, String accountBank) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.accountBank = accountBank;
    }

    @Override
    public void onError(String errorMessage) {
        progressDialog.dismiss();
        LorviraPartnerApplication.getInstance().showMessage(errorMessage, fragment.getActivity());
    }

    @Override
    public void onSuccess(Object... args) {
        progressDialog.dismiss();
        fragment.sessionManager.setAccountName(accountName);
        fragment.sessionManager.setAccountNumber(accountNumber);
        fragment.sessionManager.setAccountBank(accountBank);
        LorviraPartnerApplication.getInstance().showMessage("تغییرات با موفقیت اعمال شد", fragment.getActivity());
    }
}
