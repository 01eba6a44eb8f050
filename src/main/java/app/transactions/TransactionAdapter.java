/*
 * Shows transaction rows in a RecyclerView, backed by a static list shared by every adapter
 * instance. Creating an adapter clears that list when the page is 1 and starts a
 * TransactionListPresenter for the page. Results come back through addItem, which appends a row
 * and tells the fragment to show results. updateEmptyState either shows the empty text or a
 * message, then hides the loader.
 */
package app.transactions;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.BoldTextView;
import ir.lorvira.driver.utils.RialTextView;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    /**
     * Static, so an adapter built for page 2 or higher appends to rows an earlier adapter loaded.
     */
    private static ArrayList<TransactionListResponse.Transaction> items = new ArrayList<>();
    private TransactionListFragment fragment;
    private TransactionListResponse.Transaction currentItem;

    public TransactionAdapter(TransactionListFragment fragment, String page) {

        this.fragment = fragment;

        // page must be a decimal integer string, or parseInt throws NumberFormatException. For
        // example, "1" clears the list and "2" keeps prior items.
        if (Integer.parseInt(page) == 1) {
            items.clear();
        }

        // Passes the fragment, this adapter, "10" and the page to the presenter.
        new TransactionListPresenter(fragment, this, "10", "" + page);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        // Kept in a field only for this bind; each call overwrites it.
        currentItem = items.get(position);
        holder.dateTimeText.setText(currentItem.getReadableDate() + " ساعت " + currentItem.getTime());
        holder.explanationText.setText(currentItem.getExplanation());
        holder.costText.setText(currentItem.getFormattedAmount());
        // Expects a non-null turnover type. "debtor", in any letter case, gets the
        // full_page_btn_normal color; any other type gets the green color.
        if (currentItem.getTurnoverType().equalsIgnoreCase("debtor"))
            holder.costText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.full_page_btn_normal));
        else
            holder.costText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.transaction_green_color));
    }

    public void addItem(TransactionListResponse.Transaction item1) {
        // Items arriving after the fragment has detached are dropped.
        if (fragment.getActivity() == null)
            return;
        items.add(item1);
        fragment.showResults();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_list_row, parent, false);
        return new TransactionViewHolder(view);
    }

    public void updateEmptyState() {
        if (fragment.getActivity() != null) {
            // An empty list shows the fragment's empty text. Otherwise rows are already present,
            // and a fixed message is shown through the application instead.
            if (items.isEmpty())
                fragment.showEmptyText();
            else
                LorviraPartnerApplication.getInstance().showMessage("دیگر تراکنشی وجود ندارد.", fragment.getActivity());
            // Loading is hidden in both cases, but only while attached.
            fragment.hideLoading();
        }
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        private final BoldTextView dateTimeText;
        private final BoldTextView explanationText;
        private final RialTextView costText;

        TransactionViewHolder(View itemView) {
            super(itemView);
            dateTimeText = (BoldTextView) itemView.findViewById(R.id.tlr_date_time_txt);
            explanationText = (BoldTextView) itemView.findViewById(R.id.tlr_explanation_txt);
            costText = (RialTextView) itemView.findViewById(R.id.tlr_cost_txt);
        }

    }

}
