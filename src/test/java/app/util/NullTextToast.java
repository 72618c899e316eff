/*
 * Replaces only makeText. A null text becomes "", and everything else passes to ShadowToast
 * unchanged.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's toast for every test (robolectric.properties): ToastUtil makes its toast with null
 * text and sets the text afterwards, as Android allows, but ShadowToast.makeText cannot take null.
 */
@Implements(Toast.class)
public class NullTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Only the text at creation changes; the text that ToastUtil sets afterwards is what the
        // toast then holds.
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
