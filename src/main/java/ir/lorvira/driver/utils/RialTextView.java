package ir.lorvira.driver.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view for money amounts, in the app font.
 */
public class RialTextView extends AppCompatTextView {

    public RialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontHelper.typeface);
    }

    /**
     * Groups the digits in threes with commas, e.g. "1500000" gives "1,500,000".
     */
    public String formatPrice(String price) {
        return price.replaceAll("(\\d)(?=(\\d{3})+$)", "$1,");
    }
}
