package app.travels;

import java.util.ArrayList;

/**
 * Parsed travel page. The "result" list starts empty, so a missing key gives an empty page instead
 * of null.
 */
public class TravelListResponse {

    @b.c.b.a.a_2 @b.c.b.a.c_2(value = "result") ArrayList<TravelTrip> results = new ArrayList<>();

    public ArrayList<TravelTrip> getResults() {
        return results;
    }

    public class TravelTrip {
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "travel_code") private String travelCode;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "readable_date") private String readableDate;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "cost") private int cost;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "source_lat") private double sourceLat;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "destination_lat") private double destinationLat;
        /**
         * The longitude fields use the server keys ending in "_lan", not "_lng".
         */
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "source_lan") private double sourceLng;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "destination_lan") private double destinationLng;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "source_place") private String sourcePlace;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "destination_place") private String destinationPlace;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "payment_type") private String paymentType;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "state") private String state;
        /**
         * Only a boolean is stored; getPaidText turns it into the label that the adapter compares.
         */
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "is_paid") private boolean paid;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "stop_time") private String stopTime;
        /**
         * The numeric form of the stop time; 0 means no stop, and the adapter shows the no-stop
         * label for it.
         */
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "stop_time_value") private int stopTimeValue;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "is_two_way") private boolean twoWay;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "second_destination_place") private String secondDestinationPlace;
        /**
         * Primitive doubles, so a missing second destination is read as 0.0 and never null.
         */
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "second_destination_lan") private double secondDestinationLng;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "second_destination_lat") private double secondDestinationLat;

        public String getTravelCode() {
            return travelCode;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * The cost is returned as plain digits, and any formatting is left to the caller; 15000
         * gives "15000".
         */
        public String getCostText() {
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
