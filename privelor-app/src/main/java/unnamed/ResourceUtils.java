package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

/**
 * Resource lookups that work for vector drawables on every API level.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * Loads a drawable resource, inflating vector drawables through the support library on
     * platforms without native vector support.
     */
    public static Drawable getDrawable(Context context, int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }
}
