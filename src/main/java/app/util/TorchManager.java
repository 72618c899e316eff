/*
 * Switches the device flashlight through one app-wide instance built on App.instance. On API 23
 * and up it calls CameraManager.setTorchMode. Below that, turnOn opens the legacy Camera when the
 * system lists a flash feature, sets the torch flash mode and starts preview; turnOff stops and
 * releases the camera. The torchOn flag ties the methods together: turnOn and turnOff return early
 * when it already matches, and toggle chooses between them from it.
 */
package app.util;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import com.liu.phonelight.R;
import app.base.App;

public class TorchManager {

    private static TorchManager instance;

    /**
     * 手电筒是否开启
     */
    private boolean torchOn = false;

    private Context context;

    /**
     * API level 23 以下
     */
    private Camera camera = null;

    /**
     * API level 23 以上
     */
    private CameraManager cameraManager;

    private TorchManager(Context context) {
        // cameraManager is fetched only from API 23 up and stays null below that; only the
        // branches for API 23 and up use it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }

        this.context = context;
    }

    public static TorchManager getInstance() {

        if (null == instance) {
            synchronized (TorchManager.class) {
                if (null == instance) {
                    instance = new TorchManager(App.instance);
                }
            }
        }
        return instance;
    }

    /**
     * 开手电筒
     */
    public void turnOn() {
        if (torchOn) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager.setTorchMode("0", true);
            } catch (Exception e) {
                // On this path a failure is only printed, with no toast, unlike the older path
                // below.
                e.printStackTrace();
                return;
            }
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                FeatureInfo[] features = pm.getSystemAvailableFeatures();
                for (FeatureInfo f : features) {
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        if (null == camera) {
                            // Opened at most once and kept in the field until turnOff releases it.
                            camera = Camera.open();
                        }
                        Camera.Parameters parameters = camera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                        camera.startPreview();
                    }
                }
            } catch (Exception e) {
                ToastUtil.showToast(context.getString(R.string.torch_open_fail));
                e.printStackTrace();
                return;
            }
        }
        // A failed call returns above and leaves the torch off, so the next toggle tries again.
        // Without a listed flash this still runs.
        torchOn = true;
    }

    /**
     * 关手电筒
     */
    public void turnOff() {
        if (!torchOn) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager.setTorchMode("0", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Only the path below API 23 holds a Camera; releasing it and nulling the field
                // lets the next turnOn open a fresh one.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception e) {
                ToastUtil.showToast(context.getString(R.string.torch_open_fail));
                e.printStackTrace();
            }
        }

        // Cleared even when the calls above threw, so a later turnOn will run again.
        torchOn = false;
    }

    /**
     * 切换手电筒开关
     */
    public void toggle() {

        try {

            // Any Exception that escapes turnOn or turnOff ends up here and shows the failure
            // toast.
            if (torchOn) {
                turnOff();
            } else {
                turnOn();
            }
        } catch (Exception e) {
            ToastUtil.showToast(context.getString(R.string.torch_open_fail));
            e.printStackTrace();
        }
    }
}
