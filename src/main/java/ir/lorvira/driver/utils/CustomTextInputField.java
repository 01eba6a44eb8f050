package ir.lorvira.driver.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Text input in the app font, with a password mode that masks what is typed.
 */
public class CustomTextInputField extends AppCompatEditText {

    public CustomTextInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontHelper.typeface);
    }

    /**
     * A password input type masks the text and makes the platform switch to a monospace font, so
     * the app font is set again afterwards.
     */
    public void setPasswordMode(boolean passwordMode) {
        setInputType(InputType.TYPE_CLASS_TEXT | (passwordMode ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_NORMAL));
        setTypeface(FontHelper.typeface);
    }
}
