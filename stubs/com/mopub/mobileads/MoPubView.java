// Stand-in for the MoPub SDK's banner view: loadAd fails without an ad unit id, else fills a
// blank 320 x 50 dp banner.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {

	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);
		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
		void onBannerClicked(MoPubView banner);
		void onBannerExpanded(MoPubView banner);
		void onBannerCollapsed(MoPubView banner);
	}

	private String adUnitId;
	private BannerAdListener listener;
	private int adWidth;
	private int adHeight;

	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setTesting(boolean testing) {
	}

	public void setAutorefreshEnabled(boolean enabled) {
	}

	public void setBannerAdListener(BannerAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls back at once on the caller's thread, where the MoPub SDK requests an ad over the
	 * network and calls back later.
	 */
	public void loadAd() {
		if (adUnitId == null || adUnitId.isEmpty()) {
			listener.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
			return;
		}
		adWidth = 320;
		adHeight = 50;
		setBackgroundColor(Color.LTGRAY);
		listener.onBannerLoaded(this);
	}

	public int getAdWidth() {
		return adWidth;
	}

	public int getAdHeight() {
		return adHeight;
	}
}
