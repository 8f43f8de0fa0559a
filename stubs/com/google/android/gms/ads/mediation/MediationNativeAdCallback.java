// Stand-in for Google Mobile Ads (not served): what a mediated native ad reports back.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void onVideoComplete();
}
