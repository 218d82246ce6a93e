/*
 * Reports the outcome of an interstitial load to the mediation listener through a
 * MediationListenerBridge cast. On success it keeps the ad on the owning adapter and wires show
 * and dismiss events to the same listener.
 */
package ads.banner.mediation;

import ads.sdk.client.api.AdLoadError;
import ads.sdk.client.api.interstitial.Interstitial;
import ads.sdk.client.api.interstitial.InterstitialLoadCallback;
import ads.sdk.client.api.mediation.InterstitialMediationListener;
import ads.sdk.client.internal.core.MediationListenerBridge;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * Forwards the result of loading an interstitial ad to the mediation listener
 * and attaches a listener for the shown ad.
 */
public final class InterstitialListenerAdapter extends InterstitialLoadCallback {
    public final AbstractAdViewAdapter adapter;
    public final InterstitialMediationListener mediationListener;

    /**
     * The error goes through unchanged, together with the adapter.
     */
    @Override
    public final void onLoadFailed(AdLoadError error) {
        ((MediationListenerBridge) this.mediationListener).onAdFailedToLoad(this.adapter, error);
    }

    @Override
    public final void onLoaded(Object object) {
        // The ad is stored and its callback attached before onAdLoaded fires. A listener that
        // shows the ad at once therefore finds it on the adapter, already set to report open and
        // close.
        this.adapter.mInterstitialAd = (Interstitial) object;
        this.adapter.mInterstitialAd.setFullScreenCallback(new AdListenerAdapter(this.adapter, this.mediationListener));
        ((MediationListenerBridge) this.mediationListener).onAdLoaded(this.adapter);
    }

    public InterstitialListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, InterstitialMediationListener mediationListener) {
        this.adapter = abstractAdViewAdapter;
        this.mediationListener = mediationListener;
    }
}
