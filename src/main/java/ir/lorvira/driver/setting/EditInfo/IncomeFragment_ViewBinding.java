/*
 * Connects IncomeFragment fields to views in the inflated layout, and undoes that connection
 * later. The constructor looks up seven required views by id, checks each against its expected
 * class, and routes clicks on the credit row to the fragment's onClick. ButterKnife.bind in
 * onCreateView creates this binding and onDestroyView calls unbind(), so the fields are non-null
 * only between those two calls.
 */
package ir.lorvira.driver.setting.EditInfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.lorvira.driver.R;
import ir.lorvira.driver.utils.BoldTextView;
import ir.lorvira.driver.utils.Components.RadialProgressView;

public class IncomeFragment_ViewBinding implements Unbinder {
    private IncomeFragment target;

    private View viewIncomeCreditLay;

    public IncomeFragment_ViewBinding(final IncomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different class. The quoted field name appears in that error message.
        target.relative_network = Utils.findRequiredViewAsType(source, R.id.relative_network_lay, "field 'relative_network'", LinearLayout.class);
        target.progressDialog = Utils.findRequiredViewAsType(source, R.id.ei_loding, "field 'progressDialog'", RadialProgressView.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", RelativeLayout.class);
        target.today_income_txt = Utils.findRequiredViewAsType(source, R.id.today_income_txt, "field 'today_income_txt'", BoldTextView.class);
        target.week_income_txt = Utils.findRequiredViewAsType(source, R.id.week_income_txt, "field 'week_income_txt'", BoldTextView.class);
        target.income_credit_txt = Utils.findRequiredViewAsType(source, R.id.income_credit_txt, "field 'income_credit_txt'", BoldTextView.class);
        target.month_week_lay_txt = Utils.findRequiredViewAsType(source, R.id.month_week_lay_txt, "field 'month_week_lay_txt'", BoldTextView.class);
        // The click view is kept so unbind() can detach its listener.
        view = Utils.findRequiredView(source, R.id.income_credit_lay, "method 'onClick'");
        viewIncomeCreditLay = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens the
        // transaction list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        IncomeFragment target = this.target;
        // A second unbind throws, so unbind() must run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so from this point the binding counts as
        // unbound.
        this.target = null;

        target.relative_network = null;
        target.progressDialog = null;
        target.content_layout = null;
        target.today_income_txt = null;
        target.week_income_txt = null;
        target.income_credit_txt = null;
        target.month_week_lay_txt = null;

        viewIncomeCreditLay.setOnClickListener(null);
        viewIncomeCreditLay = null;
    }
}
