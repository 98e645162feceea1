/*
 * Inflates its view from the layout id a subclass returns; attachToRoot is false because the
 * fragment manager adds the view itself.
 */
package com.lanmenix.RSEngine;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class PrepareResourcesFragmentBase extends Fragment {

	public abstract int getContentViewId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getContentViewId(), container, false);
	}
}
