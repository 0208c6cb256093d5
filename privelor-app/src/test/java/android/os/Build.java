package android.os;

/**
 * Test classpath only: what rx's PlatformDependent and conscrypt find when they look up
 * android.os.Build$VERSION through the system class loader (outside Robolectric's sandbox, which
 * loads its own SDK's Build first). android-all's copy there cannot initialise (native
 * SystemProperties), so this one answers SDK_INT 0: "not on a device", as a plain JVM.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = Integer.parseInt("0");
    }
}
