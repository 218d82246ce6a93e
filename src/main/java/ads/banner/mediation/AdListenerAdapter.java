/*
 * Relays the show and dismiss events of an interstitial to the mediation listener. Each event
 * casts the listener to MediationListenerBridge and passes the owning adapter along.
 */
package ads.banner.mediation;

import ads.sdk.client.api.FullScreenCallback;
import ads.sdk.client.api.mediation.InterstitialMediationListener;
import ads.sdk.client.internal.core.MediationListenerBridge;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdListenerAdapter extends FullScreenCallback {
    public final AbstractAdViewAdapter adapter;
    public final InterstitialMediationListener mediationListener;

    /**
     * A dismissal is reported as the ad closing.
     */
    @Override
    public final void onDismissed() {
        ((MediationListenerBridge) this.mediationListener).onAdClosed(this.adapter);
    }

    /**
     * Showing is reported as the ad opening.
     */
    @Override
    public final void onShown() {
        ((MediationListenerBridge) this.mediationListener).onAdOpened(this.adapter);
    }

    public AdListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, InterstitialMediationListener mediationListener) {
        this.adapter = abstractAdViewAdapter;
        this.mediationListener = mediationListener;
    }
}
