package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.liu.phonelight.R;

/**
 * Opens other apps: this app's page in an app store, or another installed app.
 */
public class AppLauncher {

    public static void openAppStore(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /**
     * Starts the named app where it is installed, else opens its page in an app store.
     */
    public static void launch(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity, which is the case
        // that goes to the store instead.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openStorePage(context, packageName);
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity, such as the application,
        // start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openStorePage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context.getString(R.string.no_app_store));
        }
    }
}
