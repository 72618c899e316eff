/*
 * Builds the bar-and-swatch view once in the constructor, splitting the initial colour into the
 * three bars, and repaints the swatch from getColor on every progress change. show wraps that same
 * view in an AlertDialog. Confirm reads the bars at that moment and passes the colour to the
 * listener; cancel closes without a call.
 */
package com.liu.night.phone;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.liu.phonelight.R;

/**
 * Picks a colour with red, green and blue bars and a swatch showing the result. Confirming hands
 * the colour to the listener and closes the dialog.
 */
public class ColorPickerDialog {

    public interface ColorPickListener {
        void onColorPicked(int color);
    }

    private Context context;
    private String title;
    private ColorPickListener listener;
    private View contentView, swatchView;
    private SeekBar redBar, greenBar, blueBar;

    public ColorPickerDialog(Context context, int initialColor, String title, ColorPickListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
        swatchView = contentView.findViewById(R.id.color_picker_swatch);
        redBar = contentView.findViewById(R.id.color_picker_red_sb);
        greenBar = contentView.findViewById(R.id.color_picker_green_sb);
        blueBar = contentView.findViewById(R.id.color_picker_blue_sb);
        // Only the red, green and blue channels are read, so the alpha of initialColor is dropped:
        // 0x80FF0000 gives bars 255, 0, 0.
        redBar.setProgress(Color.red(initialColor));
        greenBar.setProgress(Color.green(initialColor));
        blueBar.setProgress(Color.blue(initialColor));
        // Painted by hand here because the setProgress calls above run before the listener is
        // attached and so do not repaint the swatch.
        updateSwatch();

        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so a setProgress from code repaints the swatch just as a
                // drag does.
                updateSwatch();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        redBar.setOnSeekBarChangeListener(barListener);
        greenBar.setOnSeekBarChangeListener(barListener);
        blueBar.setOnSeekBarChangeListener(barListener);
    }

    /**
     * Color.rgb always gives an opaque colour, so the picked colour has alpha 255 whatever the
     * initial colour had.
     */
    private int getColor() {
        return Color.rgb(redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress());
    }

    private void updateSwatch() {
        swatchView.setBackgroundColor(getColor());
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(contentView)
                .setPositiveButton(R.string.color_picker_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is called without a null check, so it must be non-null. It
                        // gets the colour before the dialog closes.
                        listener.onColorPicked(getColor());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
