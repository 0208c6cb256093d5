/*
 * Immutable text-kind app link item, built from an AppLinkText by copying its fields one to one.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import android.support.annotation.Nullable;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class ItemAppLinkText extends AppLinkItem {
    public abstract String id();
    public abstract int position();
    public abstract String target();
    @Nullable public abstract String text();
    @Nullable public abstract String type();
    @Nullable public abstract String color();

    public static ItemAppLinkText create(AppLinkText appLinkText) {
        return new AutoValue_ItemAppLinkText(appLinkText.id, appLinkText.position, appLinkText.target,
                appLinkText.text, appLinkText.type, appLinkText.color);
    }
}
