/*
 * Three reading text sizes, each pairing a string key with the style resource applied to detail
 * text; AppSettings stores the style id as the font-size setting.
 */
package unnamed;

import id.co.privelor.android.R;

public enum FontSize {
    SMALL("small", R.style.text_appearance_detail_small),
    MEDIUM("medium", R.style.text_appearance_detail_medium),
    LARGE("large", R.style.text_appearance_detail_large);

    private final int value;
    private final String key;

    FontSize(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
