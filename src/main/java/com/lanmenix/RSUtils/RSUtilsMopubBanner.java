/*
 * Wraps one MoPub banner view for a native engine and places it over a RelativeLayout tagged
 * RSENGINE_OPENGL_LAYOUT, found among the activity's content children. setActivity must be called
 * first. InitAd then inflates and configures the view on the UI thread with auto-refresh off.
 * StartAd turns refresh on and loads an ad, presentAd attaches the view at pixel margins, and
 * StopAd detaches it and halts refresh. mBanner and mIsStarted are shared between caller threads
 * and UI-thread runnables, and load, click, expand and collapse events are forwarded to static
 * native methods on new threads.
 */
package com.lanmenix.RSUtils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class RSUtilsMopubBanner implements MoPubView.BannerAdListener {

	private static String TAG = RSUtilsMopubBanner.class.getName();
	private static String OpenGLLayoutTag = "RSENGINE_OPENGL_LAYOUT";
	private static String MopubBannerTag = "MopubBannerTag";
	Activity activity = null;

	private MoPubView mBanner = null;
	/**
	 * StartAd sets this and StopAd clears it, both on the calling thread rather than the UI
	 * thread; presentAd does nothing while it is false.
	 */
	boolean mIsStarted = false;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * mBanner is assigned inside the UI-thread runnable, so until that runnable has run, a second
	 * InitAd inflates again, and StartAd and the size getters still see null.
	 */
	public void InitAd(final String identifier, final boolean isForTesting) {
		if (this.mBanner != null) {
			Log.i(RSUtilsMopubBanner.TAG, "RSUtilsMopubBanner is already initialized.");
			return;
		}
		
		Log.i(RSUtilsMopubBanner.TAG, String.format("Init with identifier: %s", identifier));
		// Captured so that the listener registered inside the Runnable is this object rather than
		// the anonymous Runnable.
		final RSUtilsMopubBanner banner = this;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				LayoutInflater factory = (LayoutInflater) activity.getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

				mBanner = (MoPubView)factory.inflate(R.layout.banners, null, false);
				mBanner.setTag(MopubBannerTag);
				mBanner.setAdUnitId(identifier);
				mBanner.setTesting(isForTesting);
				// Kept off so that no ad is requested before StartAd.
				mBanner.setAutorefreshEnabled(false);
				mBanner.setBannerAdListener(banner);
			}
		});
	}
	
	public void StartAd() {
		if (this.mBanner == null) {
			Log.i(RSUtilsMopubBanner.TAG, "RSUtilsMopubBanner is not initialized.");
			return;
		}
		
		this.mIsStarted = true;
		Log.i(RSUtilsMopubBanner.TAG, "StartAd");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				// Expects a RelativeLayout tagged OpenGLLayoutTag among the content children.
				// Detaching the banner before loading lets the next presentAd add it again at new
				// coordinates, because presentAd only adds the view when no view tagged
				// MopubBannerTag is present.
				RelativeLayout layout = (RelativeLayout)findView(OpenGLLayoutTag);
				if (layout.findViewWithTag(MopubBannerTag) != null) {
					layout.removeView(mBanner);
				}
				mBanner.setAutorefreshEnabled(true);
				mBanner.loadAd();
			}
		});
	}

	public void StopAd() {
		if (this.mBanner == null) {
			Log.i(RSUtilsMopubBanner.TAG, "RSUtilsMopubBanner is not initialized.");
			return;
		}
		
		this.mIsStarted = false;
		Log.i(RSUtilsMopubBanner.TAG, "StopAd");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				RelativeLayout layout = (RelativeLayout)findView(OpenGLLayoutTag);
				if (layout.findViewWithTag(MopubBannerTag) != null) {
					layout.removeView(mBanner);
				}
				mBanner.setAutorefreshEnabled(false);
			}
		});
	}

	public int GetBannerWidth() {
		int res = 0;
		if (this.mBanner == null) {
			Log.i(RSUtilsMopubBanner.TAG, "RSUtilsMopubBanner is not initialized.");
		} else {
			// Returns 0 before initialization; otherwise it returns the ad width in dp, scaled to
			// pixels by convertDpToPx and truncated to an int.
			res = (int) convertDpToPx(this.mBanner.getAdWidth());
		}
		return res; 
	}

	public int GetBannerHeight() {
		int res = 0;
		if (this.mBanner == null) {
			Log.i(RSUtilsMopubBanner.TAG, "RSUtilsMopubBanner is not initialized.");
		} else {
			res = (int) convertDpToPx(this.mBanner.getAdHeight());
		}
		return res; 
	}

	/**
	 * Scans only the direct children of the activity content view and returns the first whose tag
	 * equals the given string, or null if none matches. A child with a null tag throws inside the
	 * try and is skipped.
	 */
	private View findView(String tag) {
		View res = null;

		ViewGroup vg = (ViewGroup) activity.findViewById(android.R.id.content);
		if (vg != null) {
			for (int i = 0; i < vg.getChildCount(); i ++) {
				View childAt = vg.getChildAt(i);
				try {
					if (childAt.getTag().equals(tag)) {
						res = childAt;
						break;
					}
				} catch (Exception e) {
				}
			}
		}
		return res;
	}

	public void presentAd(final int x, final int y) {
		if (!this.mIsStarted) {
			return;
		}
		
		Log.i(RSUtilsMopubBanner.TAG, "StopAd");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				RelativeLayout layout = (RelativeLayout)findView(OpenGLLayoutTag);
				// Adds the view only when the banner is not already attached, so repeated calls
				// while it is shown keep the first position; x and y are used directly as pixel
				// margins.
				if (layout.findViewWithTag(MopubBannerTag) == null) {
					int w = (int) convertDpToPx(mBanner.getAdWidth());
					int h = (int) convertDpToPx(mBanner.getAdHeight());
					
					Log.i(RSUtilsMopubBanner.TAG, String.format("Showing mopub banner: width: %d, height: %d", w, h));
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		            params.leftMargin = x;
		            params.topMargin = y;
					layout.addView(mBanner, params);
				}
			}
		});
	}

	private float convertPxToDp(float px) {
		Resources resources = activity.getApplicationContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return px / (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	/**
	 * Scales by horizontal dpi over 160 rather than by the density bucket: with an xdpi of 320, 50
	 * dp gives 50 * 2 = 100 px.
	 */
	private float convertDpToPx(float dp) {
		Resources resources = activity.getApplicationContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	@Override
	public void onBannerLoaded(MoPubView banner) {
		// Native code is notified on a new thread, not on the thread that delivered the listener
		// callback.
		new Thread(new Runnable() {
			public void run() {
				nativeBannerOnPresentAd();
			} 
		}).start();
	}

	/**
	 * After a failure the banner is detached; auto-refresh stays on only while the banner is
	 * started, so a started view keeps requesting ads until presentAd shows one.
	 */
	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
		RelativeLayout layout = (RelativeLayout)findView(OpenGLLayoutTag);
		if (layout.findViewWithTag(MopubBannerTag) != null) {
			layout.removeView(mBanner);
		}
		mBanner.setAutorefreshEnabled(mIsStarted);
	}

	@Override
	public void onBannerClicked(MoPubView banner) {
		new Thread(new Runnable() {
			public void run() {
				// A click is reported to native code as the command "presented".
				nativeCallback("presented");
			} 
		}).start();
	}

	@Override
	public void onBannerCollapsed(MoPubView banner) {
		new Thread(new Runnable() {
			public void run() {
				nativeCallback("collapsed");
			}
		}).start();
	}

	@Override
	public void onBannerExpanded(MoPubView banner) {
		new Thread(new Runnable() {
			public void run() {
				nativeCallback("expanded");
			}
		}).start();
	}

	protected static native void nativeBannerOnPresentAd();
	protected static native void nativeCallback(String cmd);
}
