/*
 * Asserts that creating the play-mode activity in this build throws IllegalStateException with a
 * fixed message instead of opening the screen.
 */
package id.co.privelor.android.playmode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayModeActivityTest {

    @Test
    public void playModeRefusesToOpenInThisBuild() {
        try {
            Robolectric.buildActivity(PlayModeActivity.class,
                    PlayModeActivity.createIntent(RuntimeEnvironment.getApplication())).create();
            // Reached only if create() returned without throwing.
            fail("play mode opened");
        } catch (IllegalStateException refused) {
            // The exact message is compared, so rewording it breaks this test.
            assertEquals("Play mode can only be accessed in debug build.", refused.getMessage());
        }
    }
}
