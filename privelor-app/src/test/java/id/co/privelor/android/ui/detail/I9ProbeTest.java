package id.co.privelor.android.ui.detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class I9ProbeTest {
    @Test
    public void probe() throws Exception {
        ClassLoader sys = ClassLoader.getSystemClassLoader();
        System.out.println("PROBE sys=" + sys + " testLoader=" + getClass().getClassLoader() + " ctx=" + Thread.currentThread().getContextClassLoader());
        try {
            Class<?> c = Class.forName("android.os.Build$VERSION", false, sys);
            System.out.println("PROBE found via " + c.getClassLoader());
        } catch (Throwable t) { System.out.println("PROBE " + t); }
        System.out.println("PROBE sandbox Build loader " + android.os.Build.VERSION.class.getClassLoader() + " sdk " + android.os.Build.VERSION.SDK_INT);
    }
}
