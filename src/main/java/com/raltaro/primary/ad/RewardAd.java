package com.raltaro.primary.ad;

/**
 * Stand-in for the rewarded-video ad SDK (ads are not rebuilt): it never has an ad to show, so it
 * never grants the reward and nothing is unlocked through it.
 */
public final class RewardAd {

    private RewardAd() {
    }

    public interface Listener {
        void onNoAd(String message);
    }

    public static void show(Listener listener) {
        listener.onNoAd("暂无可观看的广告");
    }
}
