package ir.lorvira.driver.setting.EditInfo;

/**
 * Server reply holding a success flag and income values.
 */
public class IncomeResponse {
    @b.c.b.a.c_2(value = "result")
    @b.c.b.a.a_2
    boolean success;
    @b.c.b.a.c_2(value = "income_date")
    @b.c.b.a.a_2
    IncomeDate incomeDate=new IncomeDate();
    public IncomeDate getIncomeDate() {
        return incomeDate;
    }
    public class IncomeDate{
        @b.c.b.a.c_2(value = "today_income")
        @b.c.b.a.a_2
        private int todayIncome;
        @b.c.b.a.c_2(value = "week_income")
        @b.c.b.a.a_2
        private int weekIncome;
        @b.c.b.a.c_2(value = "month_week")
        @b.c.b.a.a_2
        private int monthWeek;
        @b.c.b.a.c_2(value = "credit")
        @b.c.b.a.a_2
        private int credit;

        public String getCredit() {
            // Credit is shown as a bare number, without the currency suffix the other values get.
            return String.valueOf(credit);
        }
        public String getMonthWeek() {
            // For example monthWeek 1500 gives "1500 لیر".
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
