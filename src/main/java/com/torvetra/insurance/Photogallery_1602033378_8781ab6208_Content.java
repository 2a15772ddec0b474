/*
 * Shows a fullscreen, swipeable gallery of photos bundled as app assets, with one page for each
 * entry of the photo file array, and lets the user toggle captions, share the current photo or set
 * it as wallpaper. PhotoPagerAdapter builds a PhotoViewerFragment for each position from three
 * parallel string arrays and keeps weak references to live pages, so caption toggles and
 * page-change callbacks can push the captionsVisible flag onto them. Setting wallpaper first
 * checks storage permission. It then either streams the asset straight into WallpaperManager or
 * copies it to public Pictures storage, registers it with MediaStore and offers an ATTACH_DATA
 * chooser. Sharing copies the asset into internal storage and exposes it through a file provider
 * URI, and caption visibility survives recreation under the "CaptionState" bundle key.
 */
package com.torvetra.insurance;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torvetra.insurance.ads.AdConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * A fullscreen photo gallery activity with an item for every image item in the
 * photo_files array. Items can be swiped left and right.
 * 
 */
public class Photogallery_1602033378_8781ab6208_Content extends AndromoActivity implements
		ViewPager.OnPageChangeListener {
    
    /**
     * Static, so every instance of this activity shares it; here it is only consulted by
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();
    
    /**
     * Both are assigned in onCreate; the menu, page and permission callbacks dereference them
     * without null checks, so they rely on onCreate having run first.
     */
    PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
    
    int pendingPosition = -1;

	/**
	 * When true, onCreate opens the pager at the "index_position" intent extra instead of the
	 * first page.
	 */
	private boolean useIntentIndex = true;

	/**
	 * Evaluated once per instance; when false the wallpaper menu entries are omitted and both
	 * wallpaper methods return immediately.
	 */
	private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();

	private boolean shareEnabled = true;

	/**
	 * Serves as the caption state on a fresh start and decides whether the captions options item
	 * stays in the menu.
	 */
	private boolean captionsEnabledDefault = true;

	/**
	 * Registered in onCreate and unregistered in onDestroy; those two calls must stay paired.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

	/**
	 * Set just before the direct WallpaperManager.setStream path and cleared by the receiver after
	 * its toast or on IOException; the chooser path never sets it, so no toast follows there.
	 */
	private boolean wallpaperPending = false;

	/**
	 * Read by PhotoPagerAdapter.getItem when a page is created, so new pages match the current
	 * toggle.
	 */
	private boolean captionsVisible = captionsEnabledDefault;

	/**
	 * Must be assigned in onCreate before the adapter creates pages, because each fragment
	 * receives it.
	 */
	private ImageCache imageCache = null;

	/**
	 * Creates a copy of the accessed photo in public storage so that it can be
	 * used as wallpaper and/or shared.
	 * 
	 * @param position
	 *            position of photo in gallery
	 * @param forWallpaper
	 *            true if this photo is being copied out for wallpaper
	 * @return a URI to the resulting file or null if an error occurs
	 */
	private Uri exportPhotoToStorage(int position, boolean forWallpaper) {
		// An empty result means the position is out of range or its array entry is blank.
		String photoAssetPath = getPhotoAssetPath(position);
		if (photoAssetPath == "") {
			return null;
		}

		Uri uri = Uri.parse(photoAssetPath);
		if (uri == null) {
			return null;
		}

		// For an asset path ending in "beach.jpg" this is "beach.jpg", and fileExt below becomes
		// ".jpg", dot included; a name without a dot gets an empty extension.
		String lastSegment = uri.getLastPathSegment();

		String fileExt = lastSegment != null && lastSegment.lastIndexOf(".") >= 0
				? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
		String fileName;

		// Wallpaper copies share the base name "wallpaper", so repeated exports become
		// wallpaper.jpg, wallpaper1.jpg and so on, while share copies keep the asset's own name; a
		// missing segment falls back to ".jpg".
		if (forWallpaper) {
			if (lastSegment != null && !"".equals(lastSegment)) {
				fileExt = lastSegment.lastIndexOf(".") >= 0
						? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
				fileName = "wallpaper";
			} else {
				fileExt = ".jpg";
				fileName = "wallpaper";
			}

		} else {

			if (lastSegment != null && !"".equals(lastSegment)) {
				fileName = lastSegment;
			} else {
				fileExt = ".jpg";
				fileName = "image";
			}
		}

		/* Make the output directory. */
		File outputDirectory;
		// From API 8 the standard public Pictures directory is used; older builds compose the same
		// path under the storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			outputDirectory = new File(Environment
					.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES),
					File.separator
					+ "Girl Wallpaper HD Offline");
		} else {
			outputDirectory = new File(Environment
					.getExternalStorageDirectory()
					+ File.separator
					+ "Pictures"
					+ File.separator + "Girl Wallpaper HD Offline");
		}
		// The mkdirs result is ignored; if the directory still does not exist, opening the output
		// stream throws an IOException and the method returns null.
		if (!outputDirectory.exists()) {
			outputDirectory.mkdirs();
		}

		/*
		 * Figure out to where to save the file. Make the filename unique so
		 * that multiple files and versions are not written over each other.
		 */
		String fileUri = null;
		String outputDirectoryPath = outputDirectory.getAbsolutePath();

		if (outputDirectoryPath != null) {
			fileUri = uniqueFileName(outputDirectoryPath, fileName, fileExt);
		}
		Uri outputUri = null;
		File outputFile = null;
		if (fileUri != null) {
			outputUri = Uri.parse(fileUri);
			if (outputUri != null) {
				outputFile = new File(outputUri.getPath());
			}
		}

		/* Copy the photo asset to local storage. */
		if (outputFile != null) {
			try {
				// AssetManager.openFd only works for assets stored uncompressed in the package;
				// otherwise it throws and this method returns null.
				copyAssetToFile(
						getResources().getAssets().openFd(photoAssetPath),
						outputFile);

				/* Broadcast a notification to the media scanner. */
				sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		// A copy that threw returns null.
		return outputUri;
	}

	/**
	 * Finds or inserts a MediaStore entry.
	 * 
	 * @param context
	 *            application context
	 * @param imageFile
	 *            file object referring to the target image
	 * @return the URI of the found or inserted MediaStore entry
	 */
	private static Uri findOrInsertMediaUri(Context context,
			File imageFile) {
		// MediaStore rows are matched on the DATA column against this absolute path.
		String imagePath = imageFile.getAbsolutePath();

		/* See if there is already an entry for this file. */
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { imagePath }, null);
		// On a match the row's _ID is appended to the external images URI, so id 42 gives
		// ".../images/media/42".
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.Images.Media._ID));
			cursor.close();
			return Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					String.valueOf(id));
		} else if (cursor != null) {
			cursor.close();
		}
		// A new row is inserted only for a file that exists; otherwise, or if insert itself
		// returns null, the caller receives null and does nothing.
		if (imageFile.exists()) {
			/* No MediaStore entry, insert a new one. */
			ContentValues imageContentValues = new ContentValues();
			imageContentValues.put(MediaStore.Images.Media.DATA, imagePath);
			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					imageContentValues);
		} else {
			return null;
		}
	}

	/**
	 * Returns a unique file name by adding a number suffix to the file name
	 * until the file name is unique in the given directory.
	 * 
	 * @param directoryPath
	 *            path of the parent directory
	 * @param fileName
	 *            name of the base file
	 * @param fileExt
	 *            file extension
	 * @return a file:// URI string of the unique file
	 */
	private static String uniqueFileName(String directoryPath, String fileName,
			String fileExt) {
		/* Append a number suffix until the file name is unique. */
		File file = new File(directoryPath, fileName + fileExt);
		// Trace: if wallpaper.jpg and wallpaper1.jpg already exist, the loop tries wallpaper1.jpg
		// and then wallpaper2.jpg, and returns the first name that is free.
		int counter = 0;
		while (file.exists()) {
			++counter;
			file = new File(directoryPath, fileName + counter + fileExt);
		}
		// Only the name is checked here; the file itself is created later by copyAssetToFile.
		return "file://" + directoryPath + File.separator + file.getName();
	}

	/**
	 * Ensure we have storage write permission before attempting to set wallpaper
	 */
	private void ensureStoragePermissionThenSet() {
		// Kept in a field so the anonymous dialog listener requests the same code that
		// onRequestPermissionsResult handles as case 2.
		permissionRequestCode = 2;

		if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
				"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
			// The rationale dialog appears only after an earlier denial; both buttons share one
			// listener, and it requests the permission only for the positive button.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					"android.permission.WRITE_EXTERNAL_STORAGE")) {
				showPermissionRationale(
						getString(R.string.file_save_permission_request),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat
											.requestPermissions(
													Photogallery_1602033378_8781ab6208_Content.this,
													new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" },
													permissionRequestCode);
								}
							}
						});
			} else {
				ActivityCompat.requestPermissions(this,
						new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 2);
			}
		} else {
			// With the permission already held, the wallpaper is set for whichever page is showing
			// now.
			setWallpaperFromAsset(viewPager.getCurrentItem());
		}
	}

	/**
	 * Refreshes the fragment at the provided position
	 * 
	 * @param position
	 *            position of the fragment in the ViewPager
	 * @param captionsVisible
	 *            whether captions are visible
	 */
	private void refreshFragmentAt(int position, boolean captionsVisible,
			boolean animate) {
		// The bounds guard lets onPageScrolled pass position + 1 while on the last page.
		if (position < 0 || position >= pagerAdapter.getCount()) {
			return;
		}
		// The adapter returns the page's existing fragment when it has one, and its
		// instantiateItem override also re-records the weak reference.
		PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter
				.instantiateItem(viewPager, position);
		if (fragment != null) {
			fragment.setCaptionsVisible(captionsVisible, animate);
		}
	}

	/**
	 * Copies an input asset to the given file.
	 * 
	 * @param sourceAsset
	 *            asset to copy
	 * @param targetFile
	 *            where to copy the file to
	 * @throws IOException
	 *             if there is a problem in creating the target file
	 */
	private static void copyAssetToFile(AssetFileDescriptor sourceAsset,
			File targetFile) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			// Copies in 8 KB chunks until read returns -1.
			byte[] buff = new byte[1024 * 8];
			is = new BufferedInputStream(sourceAsset.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(targetFile));
			int read;
			while ((read = is.read(buff)) != -1) {
				os.write(buff, 0, read);
			}

		} catch (IOException e) {
			// The exception is logged and rethrown, so exportPhotoToStorage returns null.
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					// Closing the buffered output stream flushes its last chunk; a failure there
					// is rethrown like a copy error.
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * A {@link android.support.v4.app.FragmentStatePagerAdapter} that returns a
	 * fragment representing an item in the list.
	 * 
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Keyed by page position; weak references let onOptionsItemSelected reach live pages
		 * without keeping destroyed fragments alive.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Resources resources = getResources();
			if (resources == null) {
				return null;
			}
			// The three arrays are indexed in parallel, so titles and captions need at least as
			// many entries as photo_files, whose length getCount reports.
			String[] photos = resources
					.getStringArray(R.array.Photogallery_1602033378_8781ab6208_photo_files);
			String[] titles = resources
					.getStringArray(R.array.Photogallery_1602033378_8781ab6208_photo_titles);
			String[] captions = resources
					.getStringArray(R.array.Photogallery_1602033378_8781ab6208_photo_captions);

			if (photos == null || titles == null || captions == null) {
				return null;
			}

			// Uses the same asset prefix as getPhotoAssetPath, so paged images and exported or
			// shared copies resolve to the same asset.
			String filePath = "Photogallery_1602033378_8781ab6208/gallery_0/"
					+ photos[position];
			String title = titles[position];
			String caption = captions[position];

			return PhotoViewerFragment.newInstance(filePath, title,
					caption, captionsVisible, imageCache);
		}

		@Override
		public int getCount() {
			// The array is read from resources again on every call.
			return getResources()
					.getStringArray(R.array.Photogallery_1602033378_8781ab6208_photo_files).length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The cast below assumes getItem only ever produces PhotoViewerFragment pages.
			Object fragment = super.instantiateItem(container, position);
			if (fragment != null) {
				PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
				WeakReference<Fragment> existingRef = fragmentRefs
						.get(position);
				if (existingRef != null) {
					// Any earlier reference for this position is cleared before it is replaced.
					existingRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(
						photoFragment));
			}
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The map entry stays in place with a cleared referent, so the caption loop in
			// onOptionsItemSelected gets null and skips that page.
			WeakReference<Fragment> existingRef = fragmentRefs.get(position);
			if (existingRef != null) {
				existingRef.clear();
			}
		}
	}

	/** Broadcast receiver for wallpaper intents. */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Any wallpaper-changed broadcast is acknowledged only while a direct set is pending;
			// all others are ignored.
			if (wallpaperPending) {
				Toast.makeText(context,
						R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();

				wallpaperPending = false;
			}
		}
	}

	private void showPermissionRationale(String text,
			DialogInterface.OnClickListener onClickListener) {
		// Both buttons share one listener, which must check the button id itself.
		new android.support.v7.app.AlertDialog.Builder(this).setMessage(text)
				.setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create()
				.show();
	}

	private Intent buildShareIntent(int position) {
		if (!shareEnabled) {
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");

		String photoAssetPath = getPhotoAssetPath(position);
		if (photoAssetPath == "") {
			return null;
		}

		// The extension comes from the full asset path, e.g. ".../gallery_0/beach.jpg" gives
		// ".jpg".
		String fileExtension = photoAssetPath.lastIndexOf(".") >= 0
				? photoAssetPath.substring(photoAssetPath.lastIndexOf(".")) : "";
		// The name is the current time in milliseconds plus the extension, so each share writes a
		// new file under getFilesDir.
		String tempFileName = System.currentTimeMillis() + fileExtension;
		File tempFile = new File(this.getFilesDir(), tempFileName);

		InputStream in = null;
		FileOutputStream out = null;
		try {
			in = getAssets().open(photoAssetPath);

			byte[] buffer = new byte[1024];
			int len;
			out = new FileOutputStream(tempFile);
			// Copies in 1 KB reads; the streams are closed explicitly before the URI is built, and
			// the finally block closes them again.
			while ((len = in.read(buffer, 0, 1024)) > 0) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();

			// The authority is the package name plus ".provider", and the read-grant flag lets the
			// receiving app open the content URI.
			Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(),
					getPackageName() + ".provider", tempFile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(Intent.EXTRA_STREAM, fileUri);
			return intent;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private Intent createShareChooser(int position) {
		if (!shareEnabled) {
			return null;
		}
		Intent shareIntent = buildShareIntent(position);
		if (shareIntent == null) {
			return null;
		}
		// Wraps the send intent in a system chooser titled with share_using.
		return Intent.createChooser(shareIntent,
				getString(R.string.share_using));
	}

	private String getPhotoAssetPath(int position) {
		String[] photos = getResources()
				.getStringArray(R.array.Photogallery_1602033378_8781ab6208_photo_files);
		// Returns "" for an out-of-range position or a blank entry; e.g. position 5 in a
		// five-entry array gives "".
		if (position < 0 || position >= photos.length
				|| "".equals(photos[position])) {
			return "";
		}
		return "Photogallery_1602033378_8781ab6208/gallery_0/"
				+ photos[position];
	}

	private void setWallpaperFromAsset(int position) {
		/* Sanity check. */
		if (!wallpaperEnabled) {
			return;
		}

		// The direct stream below runs only on builds before API 9 where
		// WallpaperFallback.requiresChooser() is false; all others go through the chooser.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.requiresChooser()) {
			setWallpaperViaIntent(position);
		} else {

			String photoAssetPath = getPhotoAssetPath(position);
			if (photoAssetPath == "") {
				return;
			}

			try {
				// Set before setStream so the wallpaper-changed receiver can show its success
				// toast.
				wallpaperPending = true;
				InputStream in = getResources().getAssets()
						.open(photoAssetPath);
				try {
					WallpaperManager.getInstance(this).setStream(in);
				} finally {
					in.close();
				}

				Photogallery_1602033378_8781ab6208_Content.this
						.getActivityTitleForAnalytics();
			} catch (IOException e) {
				// Reset on failure so a later, unrelated wallpaper change does not show the
				// success toast.
				wallpaperPending = false;
				Toast.makeText(this,
						R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	private void setWallpaperViaIntent(int position) {
		/* Sanity check. */
		if (!wallpaperEnabled) {
			return;
		}

		/* Check whether it exists as an asset. If so, copy it out. */
		String photoAssetPath = getPhotoAssetPath(position);
		if (photoAssetPath == "") {
			return;
		}
		// wallpaperEnabled is always true past the guard above, so the copy is named "wallpaper"
		// plus a counter.
		Uri photoURI = exportPhotoToStorage(position, wallpaperEnabled);
		if (photoURI == null) {
			Toast.makeText(this, R.string.failed_to_set_wallpaper,
					Toast.LENGTH_LONG).show();
			return;
		}

		// ATTACH_DATA is sent with a MediaStore content URI, so the exported file is looked up or
		// registered first.
		Uri mediaUri = findOrInsertMediaUri(this,
				new File(photoURI.getPath()));
		if (mediaUri != null) {
			/* Attempt to open a setWallpaper screen in Gallery. */
			Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(mediaUri, "image/*");
			intent.putExtra("mimeType", "image/*");
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			Intent chooserIntent = Intent.createChooser(intent,
					getString(R.string.set_as_chooser_title));
			// NEW_TASK is added to the chooser, so the picked app starts in its own task.
			chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Photogallery_1602033378_8781ab6208_Content.this
					.getActivityTitleForAnalytics();

			try {
				startActivity(chooserIntent);
			} catch (ActivityNotFoundException exAct) {
				if (WallpaperFallback.isAvailable()) {

					WallpaperFallback.showFallback(this);

				} else {
					
					try {
						if (photoAssetPath == "") {
							return;
						}

						try {
							wallpaperPending = true;
							InputStream in = getResources().getAssets()
									.open(photoAssetPath);
							try {
								WallpaperManager.getInstance(this).setStream(in);
							} finally {
								in.close();
							}

							Photogallery_1602033378_8781ab6208_Content.this
									.getActivityTitleForAnalytics();
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(this,
									R.string.failed_to_set_wallpaper,
									Toast.LENGTH_LONG).show();
						}

					} catch (NullPointerException exn) {
					}
				}
			}

		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1602033378_8781ab6208_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected int getDetailOverridesResId() {
		// The unpinned detail styles are mapped to their pinned variants; any other style passes
		// through unchanged.
		int themeId = super.getDetailOverridesResId();
		if (themeId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			themeId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (themeId == R.style.DetailOverrides_UnpinnedNoImage) {
			themeId = R.style.DetailOverrides_PinnedNoImage;
		}
		return themeId;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		// The parent class names are read from the activity_000_classes array resource.
		return getResources().getStringArray(
				R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		// The decision is delegated to the shared helper with the "material" argument.
		return navigationHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// All actions apply to the page showing when the item is chosen.
		int position = viewPager.getCurrentItem();

		if (position == -1) {
			return super.onContextItemSelected(item);
		}

		// Group ids match onCreateContextMenu: 1 sets wallpaper and 3 shares, while 2 is consumed
		// with no action.
		switch (item.getGroupId()) {
		case 1:
			if (wallpaperEnabled) {
				ensureStoragePermissionThenSet();
			}
			return true;
		case 2:
			return true;
		case 3:
			if (!shareEnabled) {
				return true;
			}
			Intent shareIntent = createShareChooser(position);
			if (shareIntent != null) {
				startActivity(shareIntent);
			}
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Photogallery_1602033378_8781ab6208_activity_title);

		// The caption flag is restored before the adapter exists, so the first pages are built
		// with it.
		if (savedInstanceState != null) {
			captionsVisible = savedInstanceState.getBoolean("CaptionState",
					true);
		} else {
			captionsVisible = captionsEnabledDefault;
		}

		imageCache = ImageCache.getInstance(this);

		/* Register for wallpaper events. */
		IntentFilter receiverFilter = new IntentFilter(
				Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, receiverFilter);

		/* Setup the ViewPager with an adapter to each photo. */
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		viewPager = (PhotoViewPager) findViewById(R.id.pager);

		// Converts 16 dp to pixels for the gap between pages; at density 2.0 this gives 32 px.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		int initialPosition = -1;
		/* Start at the position passed in the intent, if any. */
		if (useIntentIndex) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// The extra defaults to -1, meaning stay on page 0; otherwise the pager jumps
				// there without animation.
				initialPosition = extras.getInt("index_position", -1);
			}
			if (initialPosition != -1) {
				viewPager.setCurrentItem(initialPosition, false);
			}
		}
		
		/* Set the ad content. */
		View contentAdView = findViewById(R.id.contentAdLayout);
		// The layout must contain a LinearLayout with id contentAdLayout, since the view is cast.
		AdLoader.loadAd(this, (LinearLayout) contentAdView, AdConfig.CONTENT);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);

		/* Set title. */
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		/* Menu item for setting the photo as wallpaper. */
		if (wallpaperEnabled) {
			// The group ids here are what onContextItemSelected switches on; the item ids are all
			// 0.
			menu.add(1, 0 /* itemId */, 0 /* order */,
					R.string.photo_context_menu_wallpaper);
		}

		/* Menu item for sharing the photo. */
		if (shareEnabled) {
			menu.add(3, 0 /* itemId */, 0 /* order */,
					R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			/* Hide the captions item if captions are disabled. */
			if (!captionsEnabledDefault) {
				// The captions and wallpaper items come from the inflated menu and are removed
				// when those features are off.
				menu.removeItem(R.id.captions);
			}
			/* Hide the wallpaper item if setting wallpaper is disabled. */
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		/* Enable the share icon in the action bar. */
		if (shareEnabled) {
			// The share item is added in code under R.id.share, which onOptionsItemSelected
			// handles, and is pinned to the action bar with its icon.
			MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (item != null) {
				/* Show share icon in the action bar. */
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (item != null) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
        View contentAdView = findViewById(R.id.contentAdLayout);
        // Loads the same ad slot as onCreate.
        AdLoader.loadAd(this, (LinearLayout) contentAdView, AdConfig.CONTENT);
	}

	/* ViewPager.OnPageChangeListener */
	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	/* ViewPager.OnPageChangeListener */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While swiping, position is the left page and position + 1 the page coming in; both get
		// the current caption state without animation.
		refreshFragmentAt(position, captionsVisible, false);
		refreshFragmentAt(position + 1, captionsVisible, false);
	}

	/* ViewPager.OnPageChangeListener */
	@Override
	public final void onPageSelected(int position) {
		viewPager.pageChangeListener = null;
		refreshFragmentAt(position, captionsVisible, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.captions:
			/* Toggle captions visibility. */
			captionsVisible = !captionsVisible;

			int curPosition = viewPager.getCurrentItem();

			// Only the current page animates; other live pages change instantly, and pages created
			// later read captionsVisible in getItem.
			refreshFragmentAt(curPosition, captionsVisible, true /* animate */);
			for (int position = 0; position < pagerAdapter.getCount(); ++position) {
				PhotoViewerFragment photoFragment = null;
				WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs
						.get(position);
				if (fragmentRef != null) {
					photoFragment = (PhotoViewerFragment) fragmentRef.get();
				}

				if (position != curPosition && photoFragment != null) {
					photoFragment.setCaptionsVisible(captionsVisible,
							false /* animate */);
				}
			}

			return true;

		case R.id.set_as_wallpaper:
			// There is no wallpaperEnabled check here; the item is removed from the menu when
			// disabled, and setWallpaperFromAsset also returns early.
			ensureStoragePermissionThenSet();
			return true;

		case R.id.share:
			Intent shareIntent = createShareChooser(viewPager
					.getCurrentItem());
			if (shareIntent != null) {
				startActivity(shareIntent);
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Assigned in ensureStoragePermissionThenSet before any request is made.
	 */
	private int permissionRequestCode;

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		switch (requestCode) {
		// Code 2 is the wallpaper storage request; once granted, the page showing when the result
		// arrives is used, and a denial does nothing.
		case 2:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setWallpaperFromAsset(viewPager.getCurrentItem());
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
    }
    
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Uses the same key and default as onCreate, so both restore paths agree.
			captionsVisible = savedInstanceState.getBoolean("CaptionState",
					true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		/* Persist whether captions are visible. */
		if (outState != null) {
			// Saved under the key read back in onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState",
					captionsVisible);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	protected void setContentView() {
		// The layout must provide a PhotoViewPager with id pager, since onCreate casts it.
		setContentView(R.layout.photo_main);
	}

}
