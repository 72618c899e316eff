/*
 * A dialog for a timed auto-close. It shows the stored close time, "06:00" by default, and an
 * on/off switch stored under IS_OPEN_TIME_CLOSE. Tapping the time opens a 24-hour picker, and the
 * chosen hour and minute are saved joined by a colon; tapping the switch flips the flag. Either
 * change sends a start intent to the night-mode service, but only while its status is nonzero.
 */
package com.liu.night.phone.fragment;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.liu.night.phone.NightModeService;
import com.liu.phonelight.R;
import app.base.BaseDialogFragment;
import app.util.PreferencesManager;
import com.liu.night.phone.util.PaddingFormatter;

import java.util.Calendar;

public class TimeCloseDialog extends BaseDialogFragment implements View.OnClickListener{
    private TextView closeTimeText;
    private ImageView openCloseIcon, dismissView;

    /**
     * Reads both values fresh from PreferencesManager; the switch counts as off when it was never
     * set.
     */
    private void updateTimeView() {
        closeTimeText.setText(PreferencesManager.getInstance().getString("CLOSE_HOUR_MINUTE", "06:00"));
        if (PreferencesManager.getInstance().getBoolean("IS_OPEN_TIME_CLOSE", false)) {
            openCloseIcon.setImageResource(R.drawable.ic_switch_on);
        } else {
            openCloseIcon.setImageResource(R.drawable.ic_switch_off);
        }
    }

    private void restartServiceIfEnabled() {
        if (NightModeService.status != 0) {
            startNightService();
        }
    }

    /**
     * The picker opens at the current clock time, not at the saved close time.
     */
    private void showTimePicker() {
        TimePickerDialog tpd = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Both parts go through padWithZero before they are joined, and the label and the
                // stored preference get the same string.
                String time = PaddingFormatter.padWithZero(hourOfDay)
                        + ":" + PaddingFormatter.padWithZero(minute);
                closeTimeText.setText(time);
                // Stored before restartServiceIfEnabled runs, so the preference already holds the
                // new time when the intent is sent.
                PreferencesManager.getInstance().putString("CLOSE_HOUR_MINUTE", time);
                restartServiceIfEnabled();
            }
        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE), true);
        tpd.show();
    }

    private void startNightService() {
        Intent nightIntent = new Intent(getContext(), NightModeService.class);
        getContext().startService(nightIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_time_close;
    }

    @Override
    public void initView(View view) {
        closeTimeText = view.findViewById(R.id.close_time_tv);
        openCloseIcon = view.findViewById(R.id.close_time_open_close_iv);
        dismissView = view.findViewById(R.id.set_time_close_dismiss_iv);
    }

    @Override
    public void initListener() {
        closeTimeText.setOnClickListener(this);
        openCloseIcon.setOnClickListener(this);
        dismissView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        updateTimeView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_time_close_dismiss_iv) {
            dismiss();
        } else if (v.getId() == R.id.close_time_open_close_iv) {
            // Flips the stored flag and sets the icon directly instead of reloading both values
            // through updateTimeView.
            if (PreferencesManager.getInstance().getBoolean("IS_OPEN_TIME_CLOSE", false)) {
                PreferencesManager.getInstance().putBoolean("IS_OPEN_TIME_CLOSE", false);
                openCloseIcon.setImageResource(R.drawable.ic_switch_off);
            } else {
                PreferencesManager.getInstance().putBoolean("IS_OPEN_TIME_CLOSE", true);
                openCloseIcon.setImageResource(R.drawable.ic_switch_on);
            }
            restartServiceIfEnabled();
        } else if (v.getId() == R.id.close_time_tv) {
            showTimePicker();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setupCenteredWindow();
    }
}
