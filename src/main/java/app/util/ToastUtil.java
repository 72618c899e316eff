/*
 * Shows a short toast with the given text, built on the Application held in App.instance.
 */
package app.util;

import android.widget.Toast;
import app.base.App;

public class ToastUtil {

    public static void showToast(String message) {
        Toast t = Toast.makeText(App.instance, null,
                Toast.LENGTH_SHORT);
        t.setText(message);
        t.show();
    }

}
