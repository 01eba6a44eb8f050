/*
 * Gson model of the income reply: a "result" flag and an "income_date" object holding four integer
 * amounts. The getters turn the amounts into display strings. Three of them append a fixed text
 * suffix after a space, while credit is plain digits. For example, a todayIncome of 1500 yields
 * "1500", a space and the suffix, and a credit of 1500 yields just "1500".
 */
package ir.lorvira.driver.setting.EditInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IncomeResponse {
    @SerializedName(value = "result")
    @Expose
    boolean success;
    @SerializedName(value = "income_date")
    @Expose
    IncomeDate incomeDate=new IncomeDate();
    public IncomeDate getIncomeDate() {
        return incomeDate;
    }
    public class IncomeDate{
        @SerializedName(value = "today_income")
        @Expose
        private int todayIncome;
        @SerializedName(value = "week_income")
        @Expose
        private int weekIncome;
        @SerializedName(value = "month_week")
        @Expose
        private int monthWeek;
        @SerializedName(value = "credit")
        @Expose
        private int credit;

        public String getCredit() {
            return String.valueOf(credit);
        }
        public String getMonthWeek() {
            return monthWeek+" لیر";
        }
        public String getTodayIncome() {
            return todayIncome+" لیر";
        }
        public String getWeekIncome() {
            return weekIncome+" لیر";
        }
    }
}
