/*
 * Shows a toast built from an inflated custom layout. The message goes into toast_text, the toast
 * sits at the bottom offset 20 pixels up, and isLong picks long or short duration.
 */
package ir.lorvira.driver.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.lorvira.driver.R;

public class ToastHelper {
    public static void showToast(Context context, String message, boolean isLong) {
        // With a null parent, the layout params of the XML root are not applied.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setText(message);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 20);
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
