/*
 * Holds a ConditionalImageView.NormalStrat and a NoImageStrat, both built in the constructor and
 * kept in final private fields. It also defines two public string keys, interceptors and
 * network_interceptors.
 */
package unnamed;

import id.co.privelor.android.ui.widget.ConditionalImageView;

public final class ImageStrategies {

    private final ConditionalImageView.NormalStrat normalStrategy;
    private final ConditionalImageView.NoImageStrat noImageStrategy;

    public ImageStrategies() {
        normalStrategy = new ConditionalImageView.NormalStrat();
        noImageStrategy = new ConditionalImageView.NoImageStrat();
    }

    public static final String INTERCEPTORS = "interceptors";
    public static final String NETWORK_INTERCEPTORS = "network_interceptors";
}
