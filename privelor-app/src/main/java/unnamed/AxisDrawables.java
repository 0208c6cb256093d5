/*
 * Builds background drawables for axis elements: a frame stroked in the given color and optionally
 * filled with it. axisRippleDrawable is the usual entry point. On API 21 and up it wraps
 * axisDrawableWithColor in a RippleDrawable tinted by AxisColors' pressed selector. Below that it
 * falls back to axisStateLayerDrawable, which lays the mask drawable over the frame while pressed.
 * Each resource drawable is mutated so per-call color changes stay local.
 */
package unnamed;

import id.co.privelor.android.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public final class AxisDrawables {

    /**
     * The pressed entry is the frame with the mask layered on top. The empty state set is added
     * last because StateListDrawable uses the first matching entry, and an empty set matches every
     * state.
     */
    public static StateListDrawable axisStateLayerDrawable(
            Context context, int color, boolean bgFilled) {

        Drawable[] layers = new Drawable[2];
        layers[0] = axisDrawableWithColor(context, color, bgFilled);
        layers[1] = axisMaskingDrawable(context);

        LayerDrawable bgDrawable = new LayerDrawable(layers);
        StateListDrawable stateListDrawable = new StateListDrawable();

        // Press state
        stateListDrawable.addState(new int[]{
                android.R.attr.state_pressed
        }, bgDrawable);

        // Default state
        stateListDrawable.addState(new int[]{}, axisDrawableWithColor(context, color, bgFilled));

        return stateListDrawable;
    }

    public static Drawable axisRippleDrawable(Context context, int color, boolean bgFilled) {
        // With a null mask the ripple is masked against the frame content layer.
        return Build.VERSION.SDK_INT >= 21 ?
                new RippleDrawable(
                        AxisColors.getPressedColorSelector(color,
                                AxisColors.getPressedColor(context.getResources())),
                        axisDrawableWithColor(context, color, bgFilled),
                        null) :
                axisStateLayerDrawable(context, color, bgFilled);
    }

    /**
     * mutate() gives this drawable its own constant state, so setColor and setStroke leave other
     * drawables loaded from axis_bg_frame_default unchanged. The cast throws ClassCastException if
     * the resource is not a GradientDrawable. Both branches draw a 2-pixel stroke in the given
     * color; only the fill differs.
     */
    public static Drawable axisDrawableWithColor(Context context, int color, boolean bgFilled) {
        GradientDrawable drawable
                = (GradientDrawable) ContextCompat.getDrawable(
                context, R.drawable.axis_bg_frame_default).mutate();

        if (bgFilled) {
            drawable.setColor(color);
            drawable.setStroke(2, color);
        } else {
            drawable.setColor(Color.TRANSPARENT);
            drawable.setStroke(2, color);
        }
        return drawable;
    }


    public static GradientDrawable axisMaskingDrawable(Context context) {
        return (GradientDrawable) ContextCompat.getDrawable(
                context, R.drawable.axis_bg_frame_mask).mutate();
    }
}
