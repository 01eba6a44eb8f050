package ir.lorvira.driver.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the app font from assets once, when the application starts. The app's own text views
 * (BoldTextView, RialTextView, CustomButton, CustomTextInputField) draw with it; before it is
 * loaded they use the system font.
 */
public class FontHelper {
    static Typeface typeface;

    public void applyFont(Context context, String assetName) {
        typeface = Typeface.createFromAsset(context.getAssets(), assetName);
    }
}
