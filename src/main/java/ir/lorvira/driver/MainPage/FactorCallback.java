/*
 * Turns the server's fare response into display values for a ResultCallback. onNext reads the data
 * object and builds two colored SpannableStrings telling the driver whether to collect payment. It
 * passes them, with the formatted fare fields, to onSuccess. MainPresenter.requestFactor
 * subscribes it, so callbacks arrive on the main thread. Failed requests and unsuccessful
 * responses both end in onError with one fixed message.
 */
package ir.lorvira.driver.MainPage;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.support.v4.content.ContextCompat;

import com.google.gson.JsonObject;

import ir.lorvira.driver.R;
import ir.lorvira.driver.utils.ApiSubscriber;

import data.remote.api.model.ApiResponse;
import network.api.client.service.ResultCallback;

class FactorCallback extends ApiSubscriber<ApiResponse> {
    final ResultCallback callback;
    final MainPresenter presenter;

    @Override
    public void onError(Throwable e) {
        // The Throwable is dropped, so callers only ever see this fixed message.
        callback.onError("خطایی رخ داده است.لطفا مجددا تلاش نمایید");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ApiResponse response) {
        // An unsuccessful response gets the same error as a failed request.
        if (response.isSuccessful()) {
            SpannableString ss1 = null;
            SpannableString ss2 = null;
            JsonObject node = response.getData();
            // JsonObject.get returns null for a missing member, so each field read here and below
            // must be present or a NullPointerException follows.
            String paymentType = node.get("payment_type").getAsString();
            if (paymentType.equalsIgnoreCase("wallet")) {
                if (node.get("is_paid").getAsBoolean()) {
                    ss1 = new SpannableString("لطفا هزینه ای از مسافر دریافت نکنید");
                    // Characters 30 to 35 (end exclusive) of this fixed text are colored; editing
                    // the text means recounting these indices.
                    ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(presenter.activity, R.color.full_page_btn_normal)), 30, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss2 = new SpannableString("هزینه سفر توسط مسافر پرداخت شده و پس از کسر کمیسیون به اعتبار شما اضافه می شود.");
                } else {
                    double cost = Double.parseDouble(node.get("cost").getAsString());
                    double discount = Double.parseDouble(node.get("discount_amount").getAsString());
                    // Amounts arrive as strings and must parse as numbers; for example, cost
                    // "50000" with discount "5000" gives 45000.0.
                    double value = cost - discount;
                    ss1 = new SpannableString("لطفا هزینه سفر به مبلغ " + value + " لیر را از مسافر");
                    // The color starts at index 23, right after the fixed prefix, and ends at 29
                    // plus the printed amount's length: 45000.0 has 7 characters, so the span is
                    // 23 to 36.
                    ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(presenter.activity, R.color.full_page_btn_normal)), 23, 29 + String.valueOf(value).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss2 = new SpannableString("دریافت کنید");
                    ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(presenter.activity, R.color.full_page_btn_normal)), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Any payment type other than wallet builds the same collect-payment text as an
                // unpaid wallet travel.
                double cost = Double.parseDouble(node.get("cost").getAsString());
                double discount = Double.parseDouble(node.get("discount_amount").getAsString());
                double value = cost - discount;

                ss1 = new SpannableString("لطفا هزینه سفر به مبلغ " + value + " لیر را از مسافر");
                ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(presenter.activity, R.color.full_page_btn_normal)), 23, 29 + String.valueOf(value).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss2 = new SpannableString("دریافت کنید");
                ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(presenter.activity, R.color.full_page_btn_normal)), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Arguments in order: date joined with time, travel code, payment label (one label
            // only for a paid wallet travel, the other in every other case), income, cost minus
            // discount recomputed, commission, then the two spans.
            callback.onSuccess(node.get("readable_date").getAsString() + " ساعت " + node.get("time").getAsString(), node.get("travel_code").getAsString(), (paymentType.equalsIgnoreCase("wallet") && node.get("is_paid").getAsBoolean()) ? "اعتباری" : "نقدی", node.get("income").getAsString() + "لیر", (Double.parseDouble(node.get("cost").getAsString())- Double.parseDouble(node.get("discount_amount").getAsString()))+"لیر", node.get("commission_amount").getAsString() + "لیر", ss1, ss2);
        } else
            callback.onError("خطایی رخ داده است.لطفا مجددا تلاش نمایید");
    }

    FactorCallback(MainPresenter presenter, ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }
}
