/*
 * Plants a CrashlyticsTree in Timber; each call adds another tree, duplicating output.
 */
package unnamed;

import timber.log.Timber;
final class TimberInitializer implements Initializer {
    @Override
    public void plantTree() {
        Timber.plant(new CrashlyticsTree());
    }
}
