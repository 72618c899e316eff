/*
 * A dialog with two eye-strain reminder switches, stored as booleans in PreferencesManager, both
 * off by default. The switches are exclusive: turning one on turns the other off, while turning
 * one off leaves the other alone. So both can be off, but this dialog never leaves both on. After
 * any toggle, the night-mode service is sent a start intent only when its status is nonzero.
 */
package com.liu.night.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.liu.night.phone.NightModeService;
import com.liu.phonelight.R;
import app.base.BaseDialogFragment;
import app.util.PreferencesManager;

public class RemindDialog extends BaseDialogFragment implements View.OnClickListener{
    private ImageView dismissView, wholeTimeIcon, halfTimeIcon;

    /**
     * A status of 0 skips the intent, so a toggle here never starts a stopped service.
     */
    private void restartServiceIfEnabled() {
        if (NightModeService.status != 0) {
            Intent nightIntent = new Intent(getContext(), NightModeService.class);
            getContext().startService(nightIntent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_intellect_remind;
    }

    @Override
    public void initView(View view) {
        dismissView = view.findViewById(R.id.dismiss_iv);
        wholeTimeIcon = view.findViewById(R.id.whole_time_iv);
        halfTimeIcon = view.findViewById(R.id.half_time_iv);
    }

    @Override
    public void initListener() {
        dismissView.setOnClickListener(this);
        wholeTimeIcon.setOnClickListener(this);
        halfTimeIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Icons are drawn from the stored values each time the dialog opens, so they show the
        // current settings rather than the layout defaults.
        if (PreferencesManager.getInstance().getBoolean("EYE_TIRED_WHOLE_TIME_REMIND", false)) {
            wholeTimeIcon.setImageResource(R.drawable.ic_switch_on);
        } else {
            wholeTimeIcon.setImageResource(R.drawable.ic_switch_off);
        }
        if (PreferencesManager.getInstance().getBoolean("EYE_TIRED_HALF_TIME_REMIND", false)) {
            halfTimeIcon.setImageResource(R.drawable.ic_switch_on);
        } else {
            halfTimeIcon.setImageResource(R.drawable.ic_switch_off);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dismiss_iv) {
            dismiss();
        } else if (v.getId() == R.id.whole_time_iv) {
            if (PreferencesManager.getInstance().getBoolean("EYE_TIRED_WHOLE_TIME_REMIND", false)) {
                PreferencesManager.getInstance().putBoolean("EYE_TIRED_WHOLE_TIME_REMIND", false);
                wholeTimeIcon.setImageResource(R.drawable.ic_switch_off);
            } else {
                // Example: with half on, tapping whole writes whole as true and half as false, and
                // both icons are redrawn to match.
                PreferencesManager.getInstance().putBoolean("EYE_TIRED_WHOLE_TIME_REMIND", true);
                PreferencesManager.getInstance().putBoolean("EYE_TIRED_HALF_TIME_REMIND", false);
                wholeTimeIcon.setImageResource(R.drawable.ic_switch_on);
                halfTimeIcon.setImageResource(R.drawable.ic_switch_off);
            }
            // Runs after both writes, so the preferences already hold the new values when the
            // intent is sent.
            restartServiceIfEnabled();
        } else if (v.getId() == R.id.half_time_iv) {
            if (PreferencesManager.getInstance().getBoolean("EYE_TIRED_HALF_TIME_REMIND", false)) {
                PreferencesManager.getInstance().putBoolean("EYE_TIRED_HALF_TIME_REMIND", false);
                halfTimeIcon.setImageResource(R.drawable.ic_switch_off);
            } else {
                PreferencesManager.getInstance().putBoolean("EYE_TIRED_HALF_TIME_REMIND", true);
                PreferencesManager.getInstance().putBoolean("EYE_TIRED_WHOLE_TIME_REMIND", false);
                wholeTimeIcon.setImageResource(R.drawable.ic_switch_off);
                halfTimeIcon.setImageResource(R.drawable.ic_switch_on);
            }
            restartServiceIfEnabled();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setupCenteredWindow();
    }
}
