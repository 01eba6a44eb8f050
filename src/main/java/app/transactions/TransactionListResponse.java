/*
 * Gson model for a transactions page: a list under the "transactions" key, where each entry holds
 * time, a readable date, a turnover type, an integer amount and an explanation.
 */
package app.transactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionListResponse {
    /**
     * Starts as an empty list, so when the key is absent callers get no items rather than null.
     */
    @Expose @SerializedName(value = "transactions") ArrayList<Transaction>
        transactions = new ArrayList<>();

    public ArrayList<Transaction> getTransactions() {
        return
            transactions;
    }

    public class Transaction {
        @Expose @SerializedName(value = "time") private String time;
        @Expose @SerializedName(value = "readable_date") private String readableDate;
        @Expose @SerializedName(value = "turnover_type") private String turnoverType;
        @Expose @SerializedName(value = "amount") private int amount;
        @Expose @SerializedName(value = "explanation") private String explanation;

        public String getExplanation() {
            return explanation;
        }

        public String getReadableDate() {
            return readableDate;
        }

        public String getFormattedAmount() {
            // Appends a space and a fixed suffix to the raw integer, with no digit grouping: an
            // amount of 15000 gives "15000" followed by the suffix.
            return amount + " لیر";
        }

        public String getTime() {
            return time;
        }

        public String getTurnoverType() {
            return turnoverType;
        }
    }
}
