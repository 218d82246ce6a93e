/*
 * Copies a native ad into plain public fields in one constructor pass, reading text, star rating,
 * icon and video controller from the ad's remote object. Each remote read is guarded on its own,
 * so a RemoteException is logged and only that field falls back to a default while the rest are
 * still filled. The images and main image come straight from the ad without remote calls, and both
 * override flags are always set to true.
 */
package ads.banner.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import ads.sdk.client.api.VideoControllerRef;
import ads.sdk.client.api.formats.NativeAdContent;
import ads.sdk.client.api.formats.NativeImage;
import ads.sdk.client.common.AdLog;
import ads.sdk.client.dynamic.RemoteHandle;
import ads.sdk.client.dynamic.RemoteHandles;
import ads.sdk.client.internal.core.NativeAdContentImpl;

import java.util.List;

public final class NativeAdMapper {
    public List<NativeImage> images;
    public String advertiser;
    public NativeImage image;
    public String headline;
    public String body;
    public String callToAction;
    public Double starRating;
    public String store;
    public String price;
    public boolean overrideImages;
    public boolean overrideClickHandling;
    public Object iconDrawable;
    /**
     * Starts as an empty Bundle, and the constructor adds nothing to it.
     */
    public Bundle extras = new Bundle();
    public VideoControllerRef videoController;

    public NativeAdMapper(NativeAdContent nativeAdContent) {
        double d;
        NativeAdContentImpl nativeAd = (NativeAdContentImpl) nativeAdContent;

        // Holds the unwrapped icon. It stays null when the icon handle is null or the remote call
        // throws.
        Object object = null;
        String headline;
        try {
            headline = nativeAd.remote.getHeadline();
        } catch (RemoteException remoteException) {
            AdLog.logException("", remoteException);
            headline = null;
        }
        this.headline = headline;

        this.images = nativeAd.images;

        String body;
        try {
            body = nativeAd.remote.getBody();
        } catch (RemoteException remoteException) {
            AdLog.logException("", remoteException);
            body = null;
        }
        this.body = body;

        this.image = nativeAd.image;

        String callToAction;
        try {
            callToAction = nativeAd.remote.getCallToAction();
        } catch (RemoteException remoteException) {
            AdLog.logException("", remoteException);
            callToAction = null;
        }
        this.callToAction = callToAction;

        String advertiser;
        try {
            advertiser = nativeAd.remote.getAdvertiser();
        } catch (RemoteException remoteException) {
            AdLog.logException("", remoteException);
            advertiser = null;
        }
        this.advertiser = advertiser;

        // starRating is set only when the reading differs from -1.0. A failed call is mapped to
        // -1.0, so a returned -1.0 and an exception both leave it null, while 4.5 becomes 4.5.
        this.starRating = null;
        try {
            d = nativeAd.remote.getStarRating();
        } catch (RemoteException remoteException) {
            AdLog.logException("", remoteException);
            d = -1.0;
        }
        if (d != -1.0) {
            this.starRating = d;
        }

        String store;
        try {
            store = nativeAd.remote.getStore();
        } catch (RemoteException remoteException) {
            AdLog.logException("", remoteException);
            store = null;
        }
        this.store = store;

        String price;
        try {
            price = nativeAd.remote.getPrice();
        } catch (RemoteException remoteException) {
            AdLog.logException("", remoteException);
            price = null;
        }
        this.price = price;

        this.iconDrawable = null;
        try {
            RemoteHandle iconHandle = nativeAd.remote.getIcon();
            if (iconHandle != null) {
                object = RemoteHandles.unwrap(iconHandle);
            }
        } catch (RemoteException remoteException) {
            AdLog.logException("", remoteException);
        }

        this.iconDrawable = object;
        this.overrideImages = true;
        this.overrideClickHandling = true;
        try{
            // The ad's controller reference is updated only when the remote returns a controller;
            // otherwise it keeps whatever it already held.
            if (nativeAd.remote.getVideoController() != null) {
                nativeAd.videoController.set(nativeAd.remote.getVideoController());
            }
        } catch (RemoteException e){
            AdLog.logException("Exception occurred while getting video controller", e);
        }
        // The ad's own VideoControllerRef is assigned here, so later changes to it show through
        // this field.
        this.videoController = nativeAd.videoController;
    }
}
