package com.qq.e.ads.rewardvideo;

/**
 * Stand-in for the Tencent ad SDK's reward video, which no registry serves: it never loads, so
 * no ad is ever shown.
 */
public class RewardVideoAD {

    public boolean hasShown() {
        return false;
    }

    /**
     * Fixed 0 here; the SDK gives the time the loaded ad expires.
     */
    public long getExpireTimestamp() {
        return 0;
    }

    public void showAD() {
    }
}
