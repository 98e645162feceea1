// Stand-in for Google Play licensing's callback: the two answers the stand-in checker gives.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {

	void allow(int reason);
	void dontAllow(int reason);
}
