/*
 * Gson model for a travels page: a "result" array of TravelTrip entries. Each entry holds a code,
 * a readable date, an integer cost, coordinates, place names, and payment, state and stop data.
 * TravelListAdapter reads the entries to fill rows, and TravelRouteClickListener reads their
 * coordinates to open the map. A few getters derive display text instead of returning the raw
 * field.
 */
package app.travels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TravelListResponse {

    /**
     * The JSON key is "result" while the field is results. The initial empty list remains when the
     * key is absent.
     */
    @Expose @SerializedName(value = "result") ArrayList<TravelTrip> results = new ArrayList<>();

    public ArrayList<TravelTrip> getResults() {
        return results;
    }

    public class TravelTrip {
        @Expose @SerializedName(value = "travel_code") private String travelCode;
        @Expose @SerializedName(value = "readable_date") private String readableDate;
        @Expose @SerializedName(value = "cost") private int cost;
        @Expose @SerializedName(value = "source_lat") private double sourceLat;
        @Expose @SerializedName(value = "destination_lat") private double destinationLat;
        /**
         * Longitude fields are read from keys ending in "_lan", while their getters use Lng.
         */
        @Expose @SerializedName(value = "source_lan") private double sourceLng;
        @Expose @SerializedName(value = "destination_lan") private double destinationLng;
        @Expose @SerializedName(value = "source_place") private String sourcePlace;
        @Expose @SerializedName(value = "destination_place") private String destinationPlace;
        @Expose @SerializedName(value = "payment_type") private String paymentType;
        @Expose @SerializedName(value = "state") private String state;
        /**
         * paid is exposed only as text through getPaidText, and the adapter compares that text to
         * choose the colour.
         */
        @Expose @SerializedName(value = "is_paid") private boolean paid;
        @Expose @SerializedName(value = "stop_time") private String stopTime;
        /**
         * The adapter tests stopTimeValue against zero but displays the stopTime text.
         */
        @Expose @SerializedName(value = "stop_time_value") private int stopTimeValue;
        @Expose @SerializedName(value = "is_two_way") private boolean twoWay;
        @Expose @SerializedName(value = "second_destination_place") private String secondDestinationPlace;
        /**
         * Absent second-destination keys leave these coordinates at 0.0, and they are still sent
         * to the map screen.
         */
        @Expose @SerializedName(value = "second_destination_lan") private double secondDestinationLng;
        @Expose @SerializedName(value = "second_destination_lat") private double secondDestinationLat;

        public String getTravelCode() {
            return travelCode;
        }

        /**
         * The only setter; it replaces the state text that the adapter displays.
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getCostText() {
            // Returns the cost as plain digits with no grouping: 25000 gives "25000". Formatting
            // is left to the view.
            return String.valueOf(cost);
        }

        public String getReadableDate() {
            return readableDate;
        }

        public double getDestinationLng() {
            return destinationLng;
        }

        public double getDestinationLat() {
            return destinationLat;
        }

        public String getDestinationPlace() {
            return destinationPlace;
        }

        public String getPaidText() {
            // Maps the boolean to one of two fixed labels. TravelListAdapter compares its result
            // to the paid label, so the two must change together.
            return paid ? "پرداخت شده" : "پرداخت نشده";
        }

        public String getPaymentType() {
            return paymentType;
        }

        public double getSecondDestinationLng() {
            return secondDestinationLng;
        }

        public double getSecondDestinationLat() {
            return secondDestinationLat;
        }

        public String getSecondDestinationPlace() {
            // An empty string here makes the adapter show a placeholder label instead of a place.
            return secondDestinationPlace;
        }

        public double getSourceLng() {
            return sourceLng;
        }

        public double getSourceLat() {
            return sourceLat;
        }

        public String getSourcePlace() {
            return sourcePlace;
        }

        public String getStopTime() {
            return stopTime;
        }

        public int getStopTimeValue() {
            return stopTimeValue;
        }

        public String getState() {
            return state;
        }

        public boolean isTwoWay() {
            return twoWay;
        }
    }

}
