/*
 * An about page that loops an animated boat icon and handles taps on four rows: the version row
 * shows a toast, and the others open the privacy policy, open the feedback activity or start a
 * share. Views are looked up in initView and must be set before initListener attaches the click
 * handler and initData starts the animation, or those calls hit null fields.
 */
package com.liu.night.phone.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.liu.night.phone.PrivacyPolicyActivity;
import com.liu.night.phone.UserFeedbackActivity;
import com.liu.phonelight.R;
import app.base.BaseFragment;
import app.util.ToastUtil;
import com.liu.night.phone.util.TimelineShare;

public class AboutFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout versionCheckLayout, concealPolicyLayout, feedBackLayout, shareFriendCircleLayout;
    private ImageView boatIcon;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    private void playBoatAnimation() {
        runBoatAnimation();
    }

    /**
     * Builds a two-frame drawable at 600 ms per frame, so one cycle takes 1200 ms, and
     * setOneShot(false) repeats it without end. At the same time, a translate animation loaded
     * from resources moves the same view.
     */
    private void runBoatAnimation() {
        AnimationDrawable anim = new AnimationDrawable();
        anim.setOneShot(false);
        anim.addFrame(getResources().getDrawable(R.drawable.boat_one), 600);
        anim.addFrame(getResources().getDrawable(R.drawable.boat_two), 600);
        boatIcon.setImageDrawable(anim);
        anim.start();
        // Stops any view animation still running before the translate animation is started again.
        boatIcon.clearAnimation();
        boatIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.boat_translate));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView(View view) {
        versionCheckLayout = view.findViewById(R.id.version_check_ll);
        concealPolicyLayout = view.findViewById(R.id.conceal_policy_ll);
        feedBackLayout = view.findViewById(R.id.feed_back_ll);
        shareFriendCircleLayout = view.findViewById(R.id.share_friend_circle_ll);
        boatIcon = view.findViewById(R.id.boat_iv);
    }

    @Override
    public void initListener() {
        versionCheckLayout.setOnClickListener(this);
        concealPolicyLayout.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
        shareFriendCircleLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        playBoatAnimation();
    }

    /**
     * Only forwards to the base class; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Taps are routed by view id; an id that matches no case falls to the default branch and
        // does nothing.
        switch (v.getId()) {
            case R.id.version_check_ll:
                ToastUtil.showToast(getString(R.string.already_newest_version));
                break;
            case R.id.conceal_policy_ll:
                PrivacyPolicyActivity.start(getContext());
                break;
            case R.id.feed_back_ll:
                startActivity(new Intent(getContext(), UserFeedbackActivity.class));
                break;
            case R.id.share_friend_circle_ll:
                // Passes the hosting activity, which is null if the fragment is not attached.
                TimelineShare.shareSafely(getActivity());
                break;
            default:
                break;
        }
    }
}
