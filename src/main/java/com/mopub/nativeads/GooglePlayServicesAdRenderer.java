/*
 * Renders native ads of the GooglePlayServicesNativeAd type. createAdView inflates the
 * ViewBinder's layout. renderAdView sets a listener on the ad that passes each impression and
 * click on to the AdEventListener given at construction. supports accepts only that ad type.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvibex.android.app.helper.ads.AdEventListener;

/**
 * The renderer of MoPub's Google (AdMob) native ads: makes the ViewBinder's layout and, like
 * CustomMoPubStaticNativeAdRenderer for MoPub's own ads, hands each rendered ad's impression and
 * click to adEventListener.
 */
public class GooglePlayServicesAdRenderer implements MoPubAdRenderer<GooglePlayServicesNative.GooglePlayServicesNativeAd> {

	final ViewBinder viewBinder;
	final AdEventListener adEventListener;

	public GooglePlayServicesAdRenderer(@NonNull final ViewBinder viewBinder, AdEventListener adEventListener) {
		this.viewBinder = viewBinder;
		this.adEventListener = adEventListener;
	}

	@Override
	public View createAdView(@NonNull Context context, ViewGroup parent) {
		// attachToRoot is false, so the view comes back unattached and parent only provides its
		// layout params.
		return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
	}

	@Override
	public void renderAdView(@NonNull View view, @NonNull GooglePlayServicesNative.GooglePlayServicesNativeAd nativeAd) {
		// A new listener is set on each call, and both of its callbacks go straight to
		// adEventListener.
		nativeAd.setNativeEventListener(new BaseNativeAd.NativeEventListener() {
			@Override public void onAdImpressed() {
				adEventListener.onAdImpressed();
			}
			@Override public void onAdClicked() {
				adEventListener.onAdClicked();
			}
		});
	}

	@Override
	public boolean supports(@NonNull BaseNativeAd nativeAd) {
		return nativeAd instanceof GooglePlayServicesNative.GooglePlayServicesNativeAd;
	}
}
