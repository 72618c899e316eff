package com.liu.night.phone;

import android.content.Context;

/**
 * SKELETON: to be completed (issue 3).
 */
public class ColorPickerDialog {

    public interface ColorPickListener {
        void onColorPicked(int color);
    }

    public ColorPickerDialog(Context context, int initialColor, String title, ColorPickListener listener) {
    }

    public void show() {
    }
}
