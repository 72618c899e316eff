/*
 * A dialog for choosing a screen filter mode. initData reads the saved mode name from the
 * "night_mode" preferences and highlights the matching option. Each tap hands the choice to the
 * attached EyeProtectFragment and then moves the highlight locally. Preferences are only read
 * here, so saving the chosen mode is up to the listener. Every highlight first goes through
 * clearSelection, so at most one of the four preset icons carries the selected background.
 */
package com.liu.night.phone.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.liu.phonelight.R;
import app.base.BaseDialogFragment;

public class FilterLightDialog extends BaseDialogFragment implements View.OnClickListener{
    private ImageView dismissView;
    private SharedPreferences prefs = null;
    private LinearLayout classicLayout, ancientLayout, settingSunLayout, springGreenLayout;
    private ImageView classicIcon, ancientIcon, settingSunIcon, springGreenIcon, colorSelectIcon;
    private ImageView colorSelectTagIcon;
    /**
     * Optional; when null, taps still move the highlight but no mode is applied.
     */
    private EyeProtectFragment listener;

    /**
     * Fetched on first use and cached. The dialog must be attached, because getActivity returns
     * null otherwise.
     */
    private void initPrefs() {
        if (prefs == null) {
            prefs = getActivity().getSharedPreferences("night_mode", Context.MODE_PRIVATE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_filter_light;
    }

    /**
     * Lets a caller change the custom-colour tag image; a call made before initView does nothing
     * because the icon is still null.
     */
    public void setTagImage(int id) {
        if (colorSelectTagIcon != null) {
            colorSelectTagIcon.setImageResource(id);
        }
    }

    @Override
    public void initView(View view) {
        dismissView = view.findViewById(R.id.dismiss_iv);
        classicLayout = view.findViewById(R.id.classic_ll);
        ancientLayout = view.findViewById(R.id.ancient_ll);
        settingSunLayout = view.findViewById(R.id.setting_sun_ll);
        springGreenLayout = view.findViewById(R.id.spring_green_ll);
        classicIcon = view.findViewById(R.id.classic_iv);
        ancientIcon = view.findViewById(R.id.ancient_iv);
        settingSunIcon = view.findViewById(R.id.setting_sun_iv);
        springGreenIcon = view.findViewById(R.id.spring_green_iv);
        colorSelectIcon = view.findViewById(R.id.color_select_iv);
        colorSelectTagIcon = view.findViewById(R.id.color_select_tag_iv);
    }

    public void setListener(EyeProtectFragment listener) {
        this.listener = listener;
    }

    @Override
    public void initListener() {
        dismissView.setOnClickListener(this);
        classicLayout.setOnClickListener(this);
        ancientLayout.setOnClickListener(this);
        settingSunLayout.setOnClickListener(this);
        springGreenLayout.setOnClickListener(this);
        colorSelectIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initPrefs();
        clearSelection();
        // A missing key counts as classic. An unrecognised stored string leaves index at -1, and
        // nothing is highlighted.
        String curMode = prefs.getString("key_mode", "mode_classic");
        int index = -1;
        // Example: a stored "mode_setting_sun" maps to index 2, which gives the setting-sun icon
        // the selected background.
        switch (curMode) {
            case "mode_classic":
                index = 0;
                break;
            case "mode_ancient":
                index = 1;
                break;
            case "mode_setting_sun":
                index = 2;
                break;
            case "mode_spring_green":
                index = 3;
                break;
            case "mode_define":
                index = 4;
                break;
        }
        switch (index) {
            case 0:
                classicIcon.setBackgroundResource(R.drawable.mode_change_btn_bg_new);
                break;
            case 1:
                ancientIcon.setBackgroundResource(R.drawable.mode_change_btn_bg_new);
                break;
            case 2:
                settingSunIcon.setBackgroundResource(R.drawable.mode_change_btn_bg_new);
                break;
            case 3:
                springGreenIcon.setBackgroundResource(R.drawable.mode_change_btn_bg_new);
                break;
            // The custom mode is shown by swapping the tag image instead of setting a background,
            // which replaces the error image that clearSelection put there.
            case 4:
                colorSelectTagIcon.setImageResource(R.drawable.ic_select_green);
                break;
            default:
                break;
        }
    }

    /**
     * Clears all four preset backgrounds and puts the error image on the custom tag, which is how
     * an unselected custom mode looks.
     */
    public void clearSelection() {
        classicIcon.setBackground(null);
        ancientIcon.setBackground(null);
        settingSunIcon.setBackground(null);
        springGreenIcon.setBackground(null);
        colorSelectTagIcon.setImageResource(R.drawable.ic_error);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dismiss_iv) {
            dismiss();
        } else if (v.getId() == R.id.classic_ll) {
            // On every preset tap, initSeekBars runs before the mode is selected.
            if (listener != null) {
                listener.initSeekBars();
                listener.selectClassicMode();
            }
            clearSelection();
            classicIcon.setBackgroundResource(R.drawable.mode_change_btn_bg_new);
        } else if (v.getId() == R.id.ancient_ll) {
            if (listener != null) {
                listener.initSeekBars();
                listener.selectAncientMode();
            }
            clearSelection();
            ancientIcon.setBackgroundResource(R.drawable.mode_change_btn_bg_new);
        } else if (v.getId() == R.id.setting_sun_ll) {
            if (listener != null) {
                listener.initSeekBars();
                listener.selectSettingSunMode();
            }
            clearSelection();
            settingSunIcon.setBackgroundResource(R.drawable.mode_change_btn_bg_new);
        } else if (v.getId() == R.id.spring_green_ll) {
            if (listener != null) {
                listener.initSeekBars();
                listener.selectSpringGreenMode();
            }
            clearSelection();
            springGreenIcon.setBackgroundResource(R.drawable.mode_change_btn_bg_new);
        } else if (v.getId() == R.id.color_select_iv) {
            if (listener != null) {
                listener.initSeekBars();
                listener.pickCustomColor();
            }
        }
    }

    @Override
    public void onStart() {
        // Centres the window only after the base onStart has run for the dialog being shown.
        super.onStart();
        setupCenteredWindow();
    }
}
