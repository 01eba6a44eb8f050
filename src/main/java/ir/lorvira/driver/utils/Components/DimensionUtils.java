/*
 * Converts a size scaled by the shared density factor into whole pixels, rounding up.
 */
package ir.lorvira.driver.utils.Components;

public class DimensionUtils {

    public static float density = 1;

    public static int toPixels(float pixels) {
        if (pixels == 0) {
            return 0;
        }
        return (int) Math.ceil(density * pixels);
    }

}
