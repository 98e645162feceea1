/*
 * Runs the Google Play resource-preparation fragment with the activity_main layout as its content
 * view.
 */
package com.lanmenix.nt3;

import com.lanmenix.RSEngine.GooglePlay.GooglePlayPrepareResourcesFragment;

public class GamePrepareResourcesFragment extends GooglePlayPrepareResourcesFragment {
	@Override
	public int getContentViewId(){
		return R.layout.activity_main;
	}
}
