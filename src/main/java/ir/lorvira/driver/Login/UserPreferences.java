/*
 * Wraps the private SharedPreferences file named userData, giving typed getters and setters for
 * the driver's profile, session and trip state. Every write opens an editor, puts its values and
 * calls commit, which writes synchronously, so a getter called right after sees the new value.
 * Getters fall back to null for most strings, 0 for ints and false for booleans when a key was
 * never written. Several keys, such as username, driver_name and credit, are written by more than
 * one method, so the latest call decides the stored value.
 */
package ir.lorvira.driver.Login;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {
    /**
     * Reassigned by clearAll; every other method uses the instance set in the constructor.
     */
    private SharedPreferences preferences;
    /**
     * Kept so clearAll can reopen the same preferences file.
     */
    private Context context;

    public UserPreferences(Context applicationContext) {
        this.context = applicationContext;
        preferences = this.context.getSharedPreferences("userData", Context.MODE_PRIVATE);
    }

    /**
     * Reopens the file and then clears every key in it, after which all getters return their
     * defaults: getLoginState gives 0 and getToken gives null.
     */
    public void clearAll(){
        preferences = this.context.getSharedPreferences("userData", Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    /**
     * Writes the same credit key that saveDriverProfile sets, so whichever of the two runs later
     * wins.
     */
    public void saveCredit(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("credit", value);
        editor.commit();
    }

    public void saveNotifyToken(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("notify_token", value);
        editor.commit();
    }

    /**
     * Puts all twenty values into one editor so they are committed together. is_online and credit
     * are stored as ints and the rest as strings. This is the only writer of driver_id and token,
     * so getDriverId and getToken stay null until it runs. The parameter order differs from the
     * key order, with account_number first.
     */
    public void saveDriverProfile(String account_number,String driver_id, String driver_phone_number,int is_online, String model,
                                  String driver_name, String username, String car_code, String location_lat, String location_lan,
                                  String year, String state, String driver_avatar ,String token, int credit, String email,
                                  String account_name,String account_bank,String passenger_invite_code,String driver_invite_code) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("driver_id", driver_id);
        editor.putString("driver_phone_number", driver_phone_number);
        editor.putString("model", model);
        editor.putString("driver_name", driver_name);
        editor.putString("username", username);
        editor.putString("car_code", car_code);
        editor.putString("location_lat", location_lat);
        editor.putString("location_lan", location_lan);
        editor.putString("year", year);
        editor.putString("state", state);
        editor.putInt("is_online", is_online);
        editor.putString("driver_avatar", driver_avatar);
        editor.putString("token", token);
        editor.putInt("credit", credit);
        editor.putString("email", email);
        editor.putString("account_name", account_name);
        editor.putString("account_bank", account_bank);
        editor.putString("passenger_invite_code", passenger_invite_code);
        editor.putString("driver_invite_code", driver_invite_code);
        editor.putString("account_number", account_number);
        editor.commit();
    }

    /**
     * Updates the account fields without touching driver_id, token, credit or is_online. It is the
     * only writer of call_driver_support. All parameters are Strings, so callers must keep
     * callDriverSupport between passenger_invite_code and account_bank.
     */
    public void saveAccountInfo(String username, String email, String driver_avatar ,String driver_name, String driver_phone_number
            ,String driver_invite_code,String  passenger_invite_code,String callDriverSupport,String account_bank,String account_name,String account_number) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("driver_phone_number", driver_phone_number);
        editor.putString("driver_name", driver_name);
        editor.putString("username", username);
        editor.putString("driver_avatar", driver_avatar);
        editor.putString("email", email);
        editor.putString("call_driver_support", callDriverSupport);
        editor.putString("passenger_invite_code", passenger_invite_code);
        editor.putString("driver_invite_code", driver_invite_code);
        editor.putString("account_bank", account_bank);
        editor.putString("account_name", account_name);
        editor.putString("account_number", account_number);
        editor.commit();
    }


    public void setOldRemoved(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_old_removed", value);
        editor.commit();
    }

    /**
     * Returns an empty string rather than null when the support value was never saved, unlike the
     * other string getters.
     */
    public String getCallDriverSupport(){
        return preferences.getString("call_driver_support", "");
    }


    public void setOnline(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("is_online", value);
        editor.commit();
    }


    public void setAccountBank(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("account_bank", value);
        editor.commit();
    }

    public void setMainActivityShowing(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("MainActivityShowing", value);
        editor.commit();
    }

    public String getDriverId() {
        return preferences.getString("driver_id", null);
    }

    public void setLoginState(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LoginState", value);
        editor.commit();
    }

    public void setAccountName(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("account_name", value);
        editor.commit();
    }

    public String getDriverName() {
        return preferences.getString("driver_name", null);
    }

    public void setUpdateCount(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("update_count", value);
        editor.commit();
    }

    public void setAccountNumber(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("account_number", value);
        editor.commit();
    }

    public String getDriverPhoneNumber() {
        return preferences.getString("driver_phone_number", null);
    }

    public void setDriverAvatar(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("driver_avatar", value);
        editor.commit();
    }

    public void setDriverName(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("driver_name", value);
        editor.commit();
    }


    public boolean isOldRemoved(){
        return preferences.getBoolean("is_old_removed", false);
    }

    /**
     * Defaults to 0 when the key was never written or after clearAll.
     */
    public int getOnline(){
        return preferences.getInt("is_online", 0);
    }

    public void setTravelId(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("travel_id", value);
        editor.commit();
    }

    public int getLoginState() {
        return preferences.getInt("LoginState",0);
    }

    public void setTravelState(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("travel_state", value);
        editor.commit();
    }

    public void setUsername(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("username", value);
        editor.commit();
    }


    /**
     * Defaults to false, so a fresh install or a cleared file reports the main screen as not
     * showing.
     */
    public boolean isMainActivityShowing() {
        return preferences.getBoolean("MainActivityShowing",false);
    }

    /**
     * Null until saveNotifyToken has been called.
     */
    public String getNotifyToken() {
        return preferences.getString("notify_token",null);
    }

    public String getToken() {
        return preferences.getString("token", null);
    }

    /**
     * Trip state and trip id are plain strings set separately by setTravelState and setTravelId;
     * each getter returns null until its setter runs.
     */
    public String getTravelState() {
        return preferences.getString("travel_state", null);
    }

    public String getTravelId() {
        return preferences.getString("travel_id", null);
    }

    /**
     * Defaults to 0 when no count has been stored.
     */
    public int getUpdateCount() {
        return preferences.getInt("update_count",0);
    }
}
