/*
 * Stand-in for the ad SDK: it serves no ad. Only the members that the app calls are here.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * A load always ends in the listener's onError, so isAdLoaded stays false and show does nothing.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
