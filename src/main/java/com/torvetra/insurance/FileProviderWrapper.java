/*
 * Passes straight through to FileProvider.getUriForFile, where the authority must match a provider
 * declared for the app and the file must lie under one of its configured roots.
 */
package com.torvetra.insurance;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Gives content uris for the app's own files, through the support library's FileProvider.
 */
public final class FileProviderWrapper {

	private FileProviderWrapper() {
	}

	public static Uri getUriForFile(Context context, String authority, File file) {
		return FileProvider.getUriForFile(context, authority, file);
	}
}
