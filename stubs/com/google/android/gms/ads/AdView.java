// Stand-in for Google Mobile Ads, whose SDK and ad service can't be had here: a plain view that
// takes the banner's settings and requests, and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The body is empty here, while the SDK requests and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
