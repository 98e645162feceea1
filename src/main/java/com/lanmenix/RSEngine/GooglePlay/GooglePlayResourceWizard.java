/*
 * Records the expansion files a game expects and checks each by exact size; filesDelivered checks
 * every entry without stopping early, so one call deletes each mismatched file that asks for it,
 * and an empty list passes.
 */
package com.lanmenix.RSEngine.GooglePlay;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GooglePlayResourceWizard {

	private static class XAPK {
		File file;
		long fileSize;
		boolean deleteOnMismatch;
	}

	private final Context context;
	private final List<XAPK> xapks = new ArrayList<XAPK>();

	public GooglePlayResourceWizard(Context context) {
		this.context = context;
	}

	public void AddDownloadableXAPK(boolean isMain, int fileVersion, long fileSize, boolean deleteOnMismatch) {
		XAPK x = new XAPK();
		// A main file, version 1, package com.lanmenix.nt3 gives main.1.com.lanmenix.nt3.obb in
		// the OBB directory.
		x.file = new File(context.getObbDir(), (isMain ? "main." : "patch.") + fileVersion + "." + context.getPackageName() + ".obb");
		x.fileSize = fileSize;
		x.deleteOnMismatch = deleteOnMismatch;
		xapks.add(x);
	}

	/**
	 * A file of another size counts as missing, and is deleted when its entry asks for it.
	 */
	public boolean filesDelivered() {
		boolean delivered = true;
		for (XAPK x : xapks) {
			if (x.file.length() != x.fileSize) {
				delivered = false;
				if (x.deleteOnMismatch) {
					x.file.delete();
				}
			}
		}
		return delivered;
	}
}
