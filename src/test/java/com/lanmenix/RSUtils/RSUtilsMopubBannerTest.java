/*
 * Checks the banner helper on the game screen: each test first writes a full-size expansion file
 * and launches the allowed main activity, so the content is the engine's layout, and hands that
 * activity to the banner. Banners are then looked up in that layout by their tag.
 */
package com.lanmenix.RSUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanmenix.nt3.GameTest;
import com.lanmenix.nt3.MainActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class RSUtilsMopubBannerTest {
	private final RSUtilsMopubBanner banner = new RSUtilsMopubBanner();
	private RelativeLayout layout;

	@Before
	public void gameScreen() throws Exception {
		GameTest.writeObb(GameTest.OBB_SIZE);
		MainActivity a = GameTest.launchAllowed().get();
		layout = (RelativeLayout) GameTest.content(a);
		banner.setActivity(a);
	}

	private View presented() {
		// Runs work posted to the main thread so adds and removals are visible before the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return layout.findViewWithTag("MopubBannerTag");
	}

	@Test
	public void bannerLoadsPresentsAndStops() {
		// the launch loaded the engine's library, so the natives resolve
		RSUtilsMopubBanner.nativeBannerOnPresentAd();
		RSUtilsMopubBanner.nativeCallback("presented");
		banner.InitAd("unit", false);
		banner.StartAd();
		banner.presentAd(10, 20);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) presented().getLayoutParams();
		assertEquals(10, p.leftMargin);
		assertEquals(20, p.topMargin);
		// At xhdpi the density is 2, so the 320 x 50 dp banner of MoPubView becomes 640 x 100
		// pixels.
		assertEquals(640, p.width);
		assertEquals(100, p.height);
		banner.StopAd();
		assertNull(presented());
	}

	@Test
	public void misusesOnlyLogAndFailedLoadDetaches() {
		banner.StartAd();
		banner.StopAd();
		assertEquals(0, banner.GetBannerWidth());
		banner.InitAd("unit", false);
		// The width check below expects the earlier id to stay in use, since the MoPubView here
		// fails to load with an empty id.
		banner.InitAd("", false);
		banner.presentAd(0, 0);
		assertNull(presented());
		banner.StartAd();
		banner.presentAd(0, 0);
		assertEquals(640, presented().getLayoutParams().width);
		banner.onBannerFailed((MoPubView) presented(), MoPubErrorCode.MISSING_AD_UNIT_ID);
		assertNull(presented());
	}
}
