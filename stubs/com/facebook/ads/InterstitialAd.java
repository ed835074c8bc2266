// Stand-in for the ad SDK's interstitial ad, which is not served here. No ad service is reached:
// no ad ever loads, loadAd reports that through the listener's onError, and show shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // Here onError runs inside loadAd, before it returns. The SDK instead reports the
            // result later, after its network request.
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
