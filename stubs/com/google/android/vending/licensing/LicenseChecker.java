// Stand-in for Google Play licensing's checker, which asks the licence server: it always refuses.
package com.google.android.vending.licensing;

import android.content.Context;
import android.util.Log;

public class LicenseChecker {

	private final String publicKey;

	public LicenseChecker(Context context, String publicKey) {
		this.publicKey = publicKey;
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		Log.i("LicenseChecker", "licence check with key " + publicKey + ": refused");
		callback.dontAllow(0);
	}
}
