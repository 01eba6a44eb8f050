/*
 * Reads FontHelper's typeface once, after the standard setup, so buttons already built keep their
 * font if it is loaded later.
 */
package ir.lorvira.driver.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button in the app font.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontHelper.typeface);
    }
}
