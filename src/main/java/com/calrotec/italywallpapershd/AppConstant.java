package com.calrotec.italywallpapershd;

/**
 * click is static, so its count outlives this activity's recreation within the same process.
 */
public class AppConstant {

    static int click = 1;  // click counter; an interstitial ad is shown when it reaches MainActivity's threshold.

}
