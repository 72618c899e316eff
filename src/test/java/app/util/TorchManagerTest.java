/*
 * Toggles the TorchManager singleton against Robolectric's CameraManager shadow. With camera "0"
 * registered, two toggles turn its torch on and then off. With no camera registered, two toggles
 * must complete without an exception escaping.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.liu.night.phone.TestHost;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class TorchManagerTest {
    private final CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CAMERA_SERVICE);

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
    }

    @Test
    public void toggleSwitchesTorchOfCameraZero() {
        // Only id "0" is registered, which is the camera whose torch mode is read back.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        TorchManager.getInstance().toggle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        TorchManager.getInstance().toggle();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void toggleWithoutCameraIsCaught() {
        // From Android 6 the CameraManager error is only logged; the torch_open_fail toast is
        // the path below Android 6.
        TorchManager.getInstance().toggle();
        // The test passes as long as neither call throws. The second call covers a toggle made
        // after a failed one.
        TorchManager.getInstance().toggle();
    }
}
