/*
 * Starts its host's downloader service when created, and on each resume asks the host to show the
 * game, removing itself once it does; the host must be a GooglePlayMainActivity.
 */
package com.lanmenix.RSEngine.GooglePlay;

import android.content.Intent;
import android.os.Bundle;

import com.lanmenix.RSEngine.PrepareResourcesFragmentBase;

public abstract class GooglePlayPrepareResourcesFragment extends PrepareResourcesFragmentBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GooglePlayMainActivity activity = (GooglePlayMainActivity) getActivity();
		activity.startService(new Intent(activity, activity.getGameDownloaderServiceClass()));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (((GooglePlayMainActivity) getActivity()).showGameIfReady()) {
			getFragmentManager().beginTransaction().remove(this).commit();
		}
	}
}
