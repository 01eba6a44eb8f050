/*
 * Displays travels in a RecyclerView, one row per trip, from a static list that every adapter
 * instance shares. Each constructor creates a TravelListPresenter with this adapter, "10" and the
 * page number, and page one first empties the list. addTrip appends trips and tells the fragment
 * that content arrived. checkEnd decides between the empty state and the end-of-list message. Each
 * row's map button opens the route viewer for that trip.
 */
package app.travels;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.lorvira.driver.Drawer.DrawerActivity;
import ir.lorvira.driver.R;
import ir.lorvira.driver.application.LorviraPartnerApplication;
import ir.lorvira.driver.utils.RialTextView;

import java.util.ArrayList;

public class TravelListAdapter extends RecyclerView.Adapter<TravelListAdapter.TravelViewHolder> {
    /**
     * Used for colour resources, the end-of-list message and the route viewer's context.
     * TravelRouteClickListener reads it directly.
     */
    DrawerActivity activity;
    Picasso client;
    private int page;
    private TravelListFragment fragment;
    /**
     * Static, so it is shared by all adapter instances and outlives any one of them. A bottom
     * refresh's unattached adapter adds to the same list that the attached adapter displays. Only
     * a constructor given page one clears it.
     */
    static ArrayList<TravelListResponse.TravelTrip> trips = new ArrayList<>();
    /**
     * Overwritten on every bind, so it holds only the trip of the row bound most recently.
     */
    private TravelListResponse.TravelTrip currentTrip;

    public TravelListAdapter(DrawerActivity context, TravelListFragment mainActivity, RecyclerView view, String pageNumber) {
        activity = context;
        client = mainActivity.apiClient;
        fragment = mainActivity;
        // Integer.parseInt throws NumberFormatException for a non-numeric page string. The callers
        // shown pass "1" or an incremented counter.
        page = Integer.parseInt(pageNumber);
        // Clearing happens before the presenter is created, so results for a fresh page one never
        // land on top of old rows.
        if (page == 1) trips.clear();
        // The presenter is not kept in a field; this adapter is handed to it as its view.
        new TravelListPresenter(mainActivity, this, "10", pageNumber, context);
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public void onBindViewHolder(final TravelViewHolder holder, int position) {
        currentTrip = trips.get(position);
        holder.travelCodeText.setText(currentTrip.getTravelCode());
        holder.dateText.setText(currentTrip.getReadableDate());
        // The integer cost reaches formatPrice as a plain digit string, and a fixed suffix is
        // appended to the formatted result.
        holder.costText.setText(holder.costText.formatPrice(currentTrip.getCostText()) + " لیر");
        holder.sourceText.setText(currentTrip.getSourcePlace());
        holder.destinationText.setText(currentTrip.getDestinationPlace());
        // An empty second destination, compared ignoring case, is replaced by a fixed placeholder
        // label; otherwise the place name is shown.
        holder.secondDestinationText.setText(currentTrip.getSecondDestinationPlace().equalsIgnoreCase("") ? "ندارد" : currentTrip.getSecondDestinationPlace());
        // A stop value of 0 selects a fixed no-stop label. Any other value shows the server's
        // stopTime text, not the number.
        holder.stopTimeText.setText(currentTrip.getStopTimeValue() == 0 ? "بدون توقف" : currentTrip.getStopTime());
        holder.twoWayText.setText(currentTrip.isTwoWay() ? "با رفت و برگشت" : "یک طرفه");
        holder.stateText.setText(currentTrip.getState());
        // Only a payment type equal to "wallet", ignoring case, gets the credit label. Every other
        // value, unknown ones included, gets the cash label.
        holder.payTypeText.setText(currentTrip.getPaymentType().equalsIgnoreCase("wallet") ? "پرداخت اعتباری" : "پرداخت نقدی");
        holder.paidText.setText("/ " + currentTrip.getPaidText());
        // The colour depends on the same paid text shown above: green when getPaidText returns the
        // paid label, colorPrimary_4 otherwise. This label and the one in TravelTrip must stay
        // identical strings.
        holder.paidText.setTextColor(currentTrip.getPaidText().equalsIgnoreCase("پرداخت شده") ? activity.getResources().getColor(R.color.green) : activity.getResources().getColor(R.color.colorPrimary_4));

        // A new listener is created on each bind with the current position, because views are
        // recycled. The click indexes the static trip list with that position.
        holder.showMapButton.setOnClickListener(new TravelRouteClickListener(this, position));
    }

    /**
     * Each trip added calls showLoaded, which hides progress and re-enables bottom paging. No
     * notify call is made here, so the RecyclerView shows the new rows only after the adapter is
     * notified elsewhere.
     */
    public void addTrip(TravelListResponse.TravelTrip trip) {
        trips.add(trip);
        fragment.showLoaded();
    }

    @Override
    public TravelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.travel_list_row, parent, false);
        return new TravelViewHolder(view);
    }

    /**
     * Decides what an exhausted load means. With no trips at all, it shows the empty text and
     * hides loading. With trips present, it shows an end-of-list message and disables further
     * bottom paging.
     */
    public void checkEnd() {
        if (trips.isEmpty()) {
            fragment.setEmptyVisible(true);
            fragment.hideLoading();
        } else {
            LorviraPartnerApplication.getInstance().showMessage("به انتهای لیست رسیده ایم.", activity);
            fragment.stopPaging();
        }
    }

    /**
     * Looks up the row's views by id once per inflated row, so binding does no lookups.
     */
    public class TravelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView travelCodeText;
        private TextView dateText;
        private RialTextView costText;
        private TextView paidText;

        private TextView showMapButton;

        private TextView sourceText;
        private TextView destinationText;
        private TextView secondDestinationText;
        private TextView twoWayText;
        private TextView stopTimeText;
        private TextView stateText;
        private TextView payTypeText;

        TravelViewHolder(View itemView) {
            super(itemView);
            travelCodeText = (TextView) itemView.findViewById(R.id.tlr_travel_code_txt);
            dateText = (TextView) itemView.findViewById(R.id.tlr_date_txt);
            costText = (RialTextView) itemView.findViewById(R.id.tlr_cost_txt);
            paidText = (TextView) itemView.findViewById(R.id.tlr_is_paid_txt);
            showMapButton = (TextView) itemView.findViewById(R.id.tlr_show_map_btn);
            sourceText = (TextView) itemView.findViewById(R.id.tlr_source_txt);
            destinationText = (TextView) itemView.findViewById(R.id.tlr_destination_txt);
            secondDestinationText = (TextView) itemView.findViewById(R.id.tlr_second_destination_txt);
            twoWayText = (TextView) itemView.findViewById(R.id.tlr_two_way_txt);
            stopTimeText = (TextView) itemView.findViewById(R.id.tlr_stop_time_txt);
            stateText = (TextView) itemView.findViewById(R.id.tlr_state_txt);
            payTypeText = (TextView) itemView.findViewById(R.id.tlr_pay_type_txt);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
