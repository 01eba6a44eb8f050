package ir.lorvira.driver.MainPage;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import ir.lorvira.driver.R;
import ir.lorvira.driver.utils.ApiSubscriber;

import network.api.core.model.ApiResponse;
import network.api.core.service.ResultCallback;

/**
 * Turns the trip invoice response into display strings and two highlighted lines, and hands them
 * to the result callback.
 */
class FactorCallback extends ApiSubscriber<ApiResponse> {
    final ResultCallback callback;
    final MainPresenter presenter;

    @Override
    public void onError(Throwable e) {
        callback.onError("خطایی رخ داده است.لطفا مجددا تلاش نمایید");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onResponse(ApiResponse response) {
        // An unsuccessful response is dropped without calling the callback, so the caller gets
        // neither success nor error.
        if (response.isSuccessful()) {
            SpannableString ss1 = null;
            SpannableString ss2 = null;
            b.c.b.y node = response.getData();
            String paymentType = node.a("payment_type").f();
            // Only a wallet payment that is already marked paid tells the driver to collect
            // nothing; every other case shows the amount to collect.
            if (paymentType.equalsIgnoreCase("wallet")) {
                if (node.a("is_paid").a()) {
                    ss1 = new SpannableString("لطفا هزینه ای از مسافر دریافت نکنید");
                    // Span offsets 30 to 35 are fixed character positions in this exact message,
                    // so editing the text means recounting them.
                    ss1.setSpan(new ForegroundColorSpan(a.b.f.a.a_2.a(presenter.activity, R.color.full_page_btn_normal)), 30, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss2 = new SpannableString("هزینه سفر توسط مسافر پرداخت شده و پس از کسر کمیسیون به اعتبار شما اضافه می شود.");
                } else {
                    double cost = Double.parseDouble(node.a("cost").f());
                    double discount = Double.parseDouble(node.a("discount_amount").f());
                    // Amount due is cost minus discount, e.g. cost 120.0 and discount 20.0 give
                    // 100.0; the value is shown as a double, so "100.0" appears.
                    double value = cost - discount;
                    ss1 = new SpannableString("لطفا هزینه سفر به مبلغ " + value + " لیر را از مسافر");
                    // The span starts after the 23-character prefix and its end grows with the
                    // printed amount, so it covers the number and the currency word.
                    ss1.setSpan(new ForegroundColorSpan(a.b.f.a.a_2.a(presenter.activity, R.color.full_page_btn_normal)), 23, 29 + String.valueOf(value).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss2 = new SpannableString("دریافت کنید");
                    // Covers all 11 characters of "دریافت کنید", so the whole second line is
                    // highlighted.
                    ss2.setSpan(new ForegroundColorSpan(a.b.f.a.a_2.a(presenter.activity, R.color.full_page_btn_normal)), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                double cost = Double.parseDouble(node.a("cost").f());
                double discount = Double.parseDouble(node.a("discount_amount").f());
                double value = cost - discount;

                ss1 = new SpannableString("لطفا هزینه سفر به مبلغ " + value + " لیر را از مسافر");
                ss1.setSpan(new ForegroundColorSpan(a.b.f.a.a_2.a(presenter.activity, R.color.full_page_btn_normal)), 23, 29 + String.valueOf(value).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss2 = new SpannableString("دریافت کنید");
                ss2.setSpan(new ForegroundColorSpan(a.b.f.a.a_2.a(presenter.activity, R.color.full_page_btn_normal)), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Cost and discount are parsed again here, so a non-numeric value throws at this point
            // too; the payment label reuses the same paid-wallet test as above.
            callback.onSuccess(node.a("readable_date").f() + " ساعت " + node.a("time").f(), node.a("travel_code").f(), (paymentType.equalsIgnoreCase("wallet") && node.a("is_paid").a()) ? "اعتباری" : "نقدی", node.a("income").f() + "لیر", (Double.parseDouble(node.a("cost").f())- Double.parseDouble(node.a("discount_amount").f()))+"لیر", node.a("commission_amount").f() + "لیر", ss1, ss2);
        }
    }

    FactorCallback(MainPresenter presenter, ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }
}
