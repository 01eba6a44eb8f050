package app.transactions;

import java.util.ArrayList;

/**
 * Parsed list response; the list starts empty so getTransactions never returns null when the
 * "transactions" key is absent.
 */
public class TransactionListResponse {
    @b.c.b.a.a_2 @b.c.b.a.c_2(value = "transactions") ArrayList<Transaction>
        transactions = new ArrayList<>();

    public ArrayList<Transaction> getTransactions() {
        return
            transactions;
    }

    public class Transaction {
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "time") private String time;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "readable_date") private String readableDate;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "turnover_type") private String turnoverType;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "amount") private int amount;
        @b.c.b.a.a_2 @b.c.b.a.c_2(value = "explanation") private String explanation;

        public String getExplanation() {
            return explanation;
        }

        public String getReadableDate() {
            return readableDate;
        }

        /**
         * Appends the currency label to the raw integer, so 2500 gives "2500 لیر" with no
         * grouping.
         */
        public String getFormattedAmount() {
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
