/*
 * Supplies the colors used to paint axis elements: palette lookups from the default_colors integer
 * array, a pressed-state ColorStateList, channel blending and a color filter. getColorByAxisName
 * and getStatusBarColor give position 0 its own color resource. Every other non-negative position
 * wraps around its palette with a modulo. AxisDrawables builds its ripple tint from
 * getPressedColorSelector fed with getPressedColor.
 */
package unnamed;

import id.co.privelor.android.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;

public final class AxisColors {

    /**
     * Reads the array from resources on every call, so totalColor and getColor each do a fresh
     * lookup.
     */
    public static int[] getColorList(Resources resources) {
        return resources.getIntArray(R.array.default_colors);
    }

    public static int totalColor(Resources resources) {
        return getColorList(resources).length;
    }

    /**
     * No wrapping here: a position outside 0..length-1 throws ArrayIndexOutOfBoundsException,
     * unlike getColorByAxisName.
     */
    public static int getColor(Resources resources, int position) {
        return getColorList(resources)[position];
    }

    public static int getPressedColor(Resources resources) {
        return resources.getColor(R.color.axis_pressed_color);
    }

    /**
     * ColorStateList takes the first row whose states all match. Pressed, focused or activated
     * therefore each give selectedColor, and the empty last row matches anything, so it has to
     * stay last to yield normalColor.
     */
    public static ColorStateList getPressedColorSelector(int normalColor, int selectedColor) {
        return new ColorStateList(
                new int[][]
                        {
                                {android.R.attr.state_pressed},
                                {android.R.attr.state_focused},
                                {android.R.attr.state_activated},
                                {}
                        },
                new int[]
                        {
                                selectedColor,
                                selectedColor,
                                selectedColor,
                                normalColor
                        }
        );
    }

    /**
     * Mixes each RGB channel linearly, with ratio weighting color1. Alpha is dropped because
     * Color.rgb returns an opaque color. Example: red channels 200 and 100 at ratio 0.25 give
     * 200*0.25 + 100*0.75 = 125. Fractions are truncated by the int cast.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public static PorterDuffColorFilter colorFilter(String colorHex) {
        // SRC_ATOP paints the parsed color only over the target's opaque pixels, keeping its
        // shape. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        return new PorterDuffColorFilter(Color.parseColor(colorHex), PorterDuff.Mode.SRC_ATOP);
    }

    public static int getColorByAxisName(Context context, int position) {
        Resources resources = context.getResources();
        int[] defaultColors = resources.getIntArray(R.array.default_colors);

        switch (position) {
            case 0:
                return ContextCompat.getColor(context, R.color.axis_article_ever);
            default:
                // Example with a 5-entry palette: position 7 returns defaultColors[2].
                return defaultColors[position % defaultColors.length];
        }
    }

    public static int getStatusBarColor(Context context, int position) {
        Resources resources = context.getResources();
        int[] defaultColors = resources.getIntArray(R.array.default_status_bar_colors);

        switch (position) {
            case 0:
                return ContextCompat.getColor(context, R.color.axis_article_status_bar_ever);
            default:
                // Same wrapping as getColorByAxisName, but over the status-bar palette.
                return defaultColors[position % defaultColors.length];
        }
    }
}
