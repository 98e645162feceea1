/*
 * Adds nothing to the downloader library's service; subclasses supply its abstract methods.
 */
package com.lanmenix.RSEngine.GooglePlay;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public abstract class GooglePlayDownloaderServiceImpl extends DownloaderService {
}
