/*
 * Turns the presenter's result into screen updates. On success it hides the progress view, copies
 * the four formatted income values from the first data item into the text views and shows the
 * content. On error it shows the retry view and a message. Exceptions in both paths are caught and
 * dropped, so a result arriving after the views are unbound leaves the screen unchanged.
 */
package ir.lorvira.driver.setting.EditInfo;

import android.view.View;

import network.api.client.service.ResultCallback;
import ir.lorvira.driver.application.LorviraPartnerApplication;

class IncomeCallback implements ResultCallback{
    final IncomeFragment fragment;

    IncomeCallback(IncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        try {
            fragment.showNetworkError();
            LorviraPartnerApplication.getInstance().showMessage("خطایی رخ داده است",fragment.drawerActivity);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(Object... data) {
        try {
            fragment.progressDialog.setVisibility(View.GONE);
            // data[0] must be an IncomeResponse.IncomeDate. A different type or an empty array
            // throws, and the catch block drops the exception.
            IncomeResponse.IncomeDate incomeDate= (IncomeResponse.IncomeDate) data[0];
            fragment.today_income_txt.setText(incomeDate.getTodayIncome());
            fragment.week_income_txt.setText(incomeDate.getWeekIncome());
            fragment.income_credit_txt.setText(incomeDate.getCredit());
            fragment.month_week_lay_txt.setText(incomeDate.getMonthWeek());
            fragment.content_layout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }
}
