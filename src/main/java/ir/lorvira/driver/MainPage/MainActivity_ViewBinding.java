/*
 * Connects the views of a MainActivity layout to its fields and later detaches them, following the
 * butterknife Unbinder contract. The constructor looks up each view by resource id inside the
 * given source view and stores it, cast to its declared type, in the matching field of the target.
 * unbind clears those same fields. A binding lives between these two calls: create it once the
 * layout exists, and call unbind once when the views are no longer needed. The target reference is
 * the only state, and a null target marks a binding that is already cleared.
 */
package ir.lorvira.driver.MainPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.lorvira.driver.R;
import ir.lorvira.driver.utils.BoldTextView;
import ir.lorvira.driver.utils.CustomButton;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null here as a reason to refuse a
   * second call.
   */
  private MainActivity target;

  /**
   * source is the root view that is searched. Every lookup below is required, so the first absent
   * id or wrong view type stops the constructor with an exception, and any fields assigned before
   * it stay set.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view with this id under source and casts it to the class
    // passed last. The quoted field text only names the field in the error raised when the view is
    // missing or has another type. Ids and field names need not match, as ab_drawer_icon shows.
    target.drawer_icon = Utils.findRequiredViewAsType(source, R.id.ab_drawer_icon, "field 'drawer_icon'", ImageView.class);
    target.drawer_user_name = Utils.findRequiredViewAsType(source, R.id.am_drawer_driver_name, "field 'drawer_user_name'", TextView.class);
    target.drawer_user_img = Utils.findRequiredViewAsType(source, R.id.am_driver_img, "field 'drawer_user_img'", ImageView.class);
    // BoldTextView and CustomButton come from the app's utils package, so the layout must use
    // these classes, or subclasses of them, at these ids for the casts to succeed.
    target.drawer_user_phone = Utils.findRequiredViewAsType(source, R.id.am_user_phone, "field 'drawer_user_phone'", BoldTextView.class);
    target.app_start_loading_layout = Utils.findRequiredViewAsType(source, R.id.app_start_loading_layout, "field 'app_start_loading_layout'", RelativeLayout.class);
    target.app_start_loading_layout_try_txt = Utils.findRequiredViewAsType(source, R.id.app_start_loading_layout_try_txt, "field 'app_start_loading_layout_try_txt'", BoldTextView.class);
    target.bottom_message_dialog_container = Utils.findRequiredViewAsType(source, R.id.bottom_message_dialog_container, "field 'bottom_message_dialog_container'", LinearLayout.class);
    target.driver_status_switch = Utils.findRequiredViewAsType(source, R.id.driver_status_switch, "field 'driver_status_switch'", RelativeLayout.class);
    target.driver_status_switch_txt = Utils.findRequiredViewAsType(source, R.id.driver_status_switch_txt, "field 'driver_status_switch_txt'", BoldTextView.class);
    target.show_map_route = Utils.findRequiredViewAsType(source, R.id.show_map_route, "field 'show_map_route'", RelativeLayout.class);
    // The drawer items are bound from the ids money_relative and support_relative, whose names do
    // not follow the field names.
    target.drawer_money_item = Utils.findRequiredViewAsType(source, R.id.money_relative, "field 'drawer_money_item'", RelativeLayout.class);
    target.drawer_support_item = Utils.findRequiredViewAsType(source, R.id.support_relative, "field 'drawer_support_item'", RelativeLayout.class);
    target.travel_info_popup = Utils.findRequiredViewAsType(source, R.id.travel_info_popup, "field 'travel_info_popup'", RelativeLayout.class);
    target.travel_info_popup_cash_message_txt = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_cash_message_txt, "field 'travel_info_popup_cash_message_txt'", BoldTextView.class);
    target.travel_info_popup_credit_message_lay = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_credit_message_lay, "field 'travel_info_popup_credit_message_lay'", LinearLayout.class);
    target.travel_info_popup_cash_message_lay = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_cash_message_lay, "field 'travel_info_popup_cash_message_lay'", LinearLayout.class);
    target.travel_info_popup_wallet_txt_one = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_wallet_txt_one, "field 'travel_info_popup_wallet_txt_one'", BoldTextView.class);
    target.travel_info_popup_wallet_txt_two = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_wallet_txt_two, "field 'travel_info_popup_wallet_txt_two'", BoldTextView.class);
    target.travel_info_popup_update_info_btn = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_update_info_btn, "field 'travel_info_popup_update_info_btn'", RelativeLayout.class);
    target.travel_info_popup_start_stop_travel_btn = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_start_stop_travel_btn, "field 'travel_info_popup_start_stop_travel_btn'", CustomButton.class);
    target.travel_info_popup_recieve_taxi_btn = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_recieve_taxi_btn, "field 'travel_info_popup_recieve_taxi_btn'", CustomButton.class);
    target.travel_info_popup_cancel_btn = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_cancel_btn, "field 'travel_info_popup_cancel_btn'", CustomButton.class);
    target.travel_info_popup_call_btn = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_call_btn, "field 'travel_info_popup_call_btn'", CustomButton.class);
    target.travel_info_popup_put_off_btn = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_put_off_btn, "field 'travel_info_popup_put_off_btn'", CustomButton.class);
    // app_loading is an AVLoadingIndicatorView bound from the id app_start_loading_layout_loading.
    target.app_loading = Utils.findRequiredViewAsType(source, R.id.app_start_loading_layout_loading, "field 'app_loading'", AVLoadingIndicatorView.class);
    target.travel_info_popup_arrive_time_txt = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_arrive_time_txt, "field 'travel_info_popup_arrive_time_txt'", BoldTextView.class);
    target.travel_info_popup_second_destination_btn = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_second_destination_btn, "field 'travel_info_popup_second_destination_btn'", LinearLayout.class);
    target.travel_info_popup_second_destination_txt = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_second_destination_txt, "field 'travel_info_popup_second_destination_txt'", BoldTextView.class);
    target.travel_info_popup_two_way_btn = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_two_way_btn, "field 'travel_info_popup_two_way_btn'", LinearLayout.class);
    target.travel_info_popup_two_way_txt = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_two_way_txt, "field 'travel_info_popup_two_way_txt'", BoldTextView.class);
    target.travel_info_popup_stop_time_btn = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_stop_time_btn, "field 'travel_info_popup_stop_time_btn'", LinearLayout.class);
    target.travel_info_popup_stop_time_txt = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_stop_time_txt, "field 'travel_info_popup_stop_time_txt'", BoldTextView.class);
    // This is the last lookup. A field added to the activity needs a line here and a matching null
    // assignment in unbind.
    target.second_destination_popup = Utils.findRequiredViewAsType(source, R.id.second_destination_popup, "field 'second_destination_popup'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the views can still be reached
    // through it below.
    MainActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks the binding as spent, so any later unbind
    // call hits the check above.
    this.target = null;

    // Each bound field is set back to null in the same order as the lookups, so the activity holds
    // no view references after unbind, and reading these fields afterwards yields null.
    target.drawer_icon = null;
    target.drawer_user_name = null;
    target.drawer_user_img = null;
    target.drawer_user_phone = null;
    target.app_start_loading_layout = null;
    target.app_start_loading_layout_try_txt = null;
    target.bottom_message_dialog_container = null;
    target.driver_status_switch = null;
    target.driver_status_switch_txt = null;
    target.show_map_route = null;
    target.drawer_money_item = null;
    target.drawer_support_item = null;
    target.travel_info_popup = null;
    target.travel_info_popup_cash_message_txt = null;
    target.travel_info_popup_credit_message_lay = null;
    target.travel_info_popup_cash_message_lay = null;
    target.travel_info_popup_wallet_txt_one = null;
    target.travel_info_popup_wallet_txt_two = null;
    target.travel_info_popup_update_info_btn = null;
    target.travel_info_popup_start_stop_travel_btn = null;
    target.travel_info_popup_recieve_taxi_btn = null;
    target.travel_info_popup_cancel_btn = null;
    target.travel_info_popup_call_btn = null;
    target.travel_info_popup_put_off_btn = null;
    target.app_loading = null;
    target.travel_info_popup_arrive_time_txt = null;
    target.travel_info_popup_second_destination_btn = null;
    target.travel_info_popup_second_destination_txt = null;
    target.travel_info_popup_two_way_btn = null;
    target.travel_info_popup_two_way_txt = null;
    target.travel_info_popup_stop_time_btn = null;
    target.travel_info_popup_stop_time_txt = null;
    target.second_destination_popup = null;
  }
}
