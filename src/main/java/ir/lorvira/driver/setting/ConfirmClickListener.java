/*
 * Validates the bank form before MyBankFragment.submitBankInfo runs. It first requires the
 * application's socketConnected flag, then checks the card, name and bank inputs in that order
 * after trimming, and shows a message only for the first check that fails. When every check
 * passes, the trimmed values are passed on.
 */
package ir.lorvira.driver.setting;

import android.view.View;

import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;

class ConfirmClickListener implements android.view.View.OnClickListener {

    final MyBankFragment fragment;

    ConfirmClickListener(MyBankFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (LorviraPartnerApplication.socketConnected) {
            // Whitespace-only input counts as empty: "  " trims to "" and is rejected.
            if (!this.fragment.my_bank_card_input.getText().toString().trim().equals("")) {
                if (!this.fragment.my_bank_driver_name.getText().toString().trim().equals("")) {
                    if (!this.fragment.my_bank_bank_name_input.getText().toString().trim().equals("")) {
                       // The arguments go in the order card number, name, bank, matching the
                       // parameters of submitBankInfo.
                       this.fragment.submitBankInfo(this.fragment.my_bank_card_input.getText().toString().trim(),
                                this.fragment.my_bank_driver_name.getText().toString().trim(),
                                this.fragment.my_bank_bank_name_input.getText().toString().trim());
                    } else {
                        LorviraPartnerApplication.getInstance().showMessage("نام بانک نمی تواند خالی باشد", this.fragment.activity);

                    }
                } else {
                    LorviraPartnerApplication.getInstance().showMessage("نام نمی تواند خالی باشد", this.fragment.activity);

                }
            } else {
                LorviraPartnerApplication.getInstance().showMessage("شماره شبا نمی تواند خالی باشد", this.fragment.activity);

            }

        } else {
            LorviraPartnerApplication.getInstance().showMessage(
                    this.fragment.getResources().getString(R.string.err_internet_no_connection), this.fragment.activity);
        }
    }
}
