/*
 * Shows a swipeable, full-screen gallery of photos bundled as app assets, with one fragment per
 * page, captions that can be toggled, sharing, and setting the current photo as wallpaper. The
 * pager adapter builds each page from three parallel string arrays (files, titles, captions). It
 * keeps weak references to the fragments by position, so a caption toggle can reach pages that
 * already exist. A wallpaper request from either menu first goes through a storage permission
 * check; the photo is then copied to a public Pictures folder, registered with the media store and
 * handed to a "Set as" chooser, with a direct WallpaperManager write as the fallback. Sharing
 * copies the asset into internal storage and exposes it through a file-provider URI, while
 * captionVisible is shared by every page and survives recreation under "CaptionState".
 */
package com.torvetra.insurance;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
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

public class Photogallery_1602033373_4329cb04ad_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
	/**
	 * The ViewPager instance.
	 */
	PhotoViewPager viewPager;

	int selectedPosition = -1;

	/**
	 * The fragment pager adapter
	 */
	PhotoPagerAdapter pagerAdapter;

	/**
	 * PhotoGallery conditionals.
	 */
	private boolean useIntentIndex = true;
									
							
		/**
		 * Decided once, when the instance is constructed. It gates the wallpaper menu entries in
		 * both menus and both wallpaper code paths.
		 */
		private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
		private boolean shareEnabled = true;
								
	private boolean captionsEnabled = true;

	// General
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();
	/**
	 * Set to true just before a direct WallpaperManager write, so the receiver shows its toast
	 * only for a wallpaper change that this activity started. It is reset on failure, or after the
	 * first broadcast.
	 */
	private boolean wallpaperSetPending = false;
	/**
	 * This initial value only holds until onCreate, which replaces it with the saved
	 * "CaptionState" when a saved bundle exists.
	 */
	private boolean captionVisible = captionsEnabled;
	private ImageCache imageCache = null;

	@Override
	public final void onPageScrollStateChanged(int state) { }

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While a page is being dragged, the current page and the next one are both on screen, so
		// both get the current caption state. On the last page, position + 1 equals the page count
		// and is rejected by updateFragmentCaption's range check.
		updateFragmentCaption(position, captionVisible, false);
		updateFragmentCaption(position + 1, captionVisible, false);
	}

	@Override
	public final void onPageSelected(int position) {
		viewPager.pageChangeListener = null;

		updateFragmentCaption(position, captionVisible, false);
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only listens while the activity
	 * exists.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}

	/**
	 * Builds pages on demand and records each live fragment in fragmentCache by position.
	 * onOptionsItemSelected walks that map to push a caption toggle to pages other than the
	 * current one.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/*
		 * A map containing the position of a PhotoViewerFragment in the ViewPager.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentCache =
						new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);

			// The weak reference is cleared but its map entry stays. Later lookups for this
			// position therefore get null from get() and skip the page.
			WeakReference<Fragment> fragmentRef = fragmentCache.get(position);
			if (fragmentRef != null) {
				fragmentRef.clear();
			}
		}

		@Override
		public final int getCount() {
			// The page count comes from the files array alone. getItem indexes titles and captions
			// at the same position, so those arrays must be at least as long.
			return getResources().getStringArray(R.array.Photogallery_1602033373_4329cb04ad_photo_files).length;
		}

		@Override
		public final Fragment getItem(int position) {
			Resources resources = getResources();
			if (resources != null) {
				String[] files = resources.getStringArray(R.array.Photogallery_1602033373_4329cb04ad_photo_files);
				String[] titles = resources.getStringArray(R.array.Photogallery_1602033373_4329cb04ad_photo_titles);
				String[] captions = resources.getStringArray(R.array.Photogallery_1602033373_4329cb04ad_photo_captions);

				if (files != null && titles != null && captions != null) {
					// captionVisible is passed in at creation, so pages built after a toggle start
					// in the current caption state. The asset path prefix is the same one
					// getPhotoPath builds.
					return PhotoViewerFragment.newInstance(
									"Photogallery_1602033373_4329cb04ad/gallery_3/" +
													files[position],
									titles[position],
									captions[position],
									captionVisible,
									imageCache);
				}
			}
			// Reached only when the resources or one of the three arrays is null.
			return null;
		}


		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns the fragment the manager already holds for this position, or
			// calls getItem to create one. Every item is cast to PhotoViewerFragment, so getItem
			// must only produce that type.
			Object fragment = super.instantiateItem(container, position);
			if (fragment != null) {
				PhotoViewerFragment viewerFragment = (PhotoViewerFragment)fragment;
				// Any earlier reference for this position is cleared before it is replaced, so the
				// map holds one reference per page.
				WeakReference<Fragment> previousRef = fragmentCache.get(position);
				if (previousRef != null) {
					previousRef.clear();
				}
				fragmentCache.put(position, new WeakReference<Fragment>(viewerFragment));
			}
			return fragment;
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1602033373_4329cb04ad_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected int getDetailOverridesResId() {
		int resid = super.getDetailOverridesResId();
		// Unpinned detail styles are swapped for their pinned variants. Any other style id passes
		// through unchanged.
		if (resid == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		if (resid == R.style.DetailOverrides_UnpinnedNoImage) {
			return R.style.DetailOverrides_PinnedNoImage;
		}
		return resid;
	}

	@Override
	protected boolean getHandleCustomWindowColor() { return false; }

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}
	
	
  @Override
  protected boolean isParentReachable() {
    // The static helper decides whether the parent screen is reachable, given this activity and
    // the "material" argument.
    return activityHelper.isParentReachable(this, "material");
  }


		@Override
	protected boolean isToolbarEnabled() { return true; }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void updateFragmentCaption(final int position, final boolean visible,
																		 final boolean ignoreCanSetVisibility) {
		// Rejects positions outside the adapter. For example, with 5 photos, onPageScrolled on
		// page 4 asks for page 5, and the call returns here.
		if (position < 0 || position >= pagerAdapter.getCount()) {
			return;
		}
		// instantiateItem is used rather than a cache lookup. A page that does not exist yet is
		// created here, and fragmentCache is refreshed.
		PhotoViewerFragment viewerFragment =
						(PhotoViewerFragment)pagerAdapter.instantiateItem(viewPager, position);
		if (viewerFragment != null) {
			viewerFragment.setCaptionsVisible(visible, ignoreCanSetVisibility);
		}
	}
	
	/**
	 * Set to 2 by ensureStoragePermission and read by the rationale dialog's listener. The direct
	 * request and onRequestPermissionsResult use a literal 2, so all three must stay equal.
	 */
	private int permissionRequestCode;

	private static String buildUniqueFilePath(
					final String basePath,
					final String name,
					final String extension) {
		// Appends an increasing counter until the name is free. For example, if wallpaper.jpg and
		// wallpaper1.jpg exist, the counter reaches 2 and the result ends in wallpaper2.jpg.
		int counter = 0;
		String fileName = name + extension;
		File f = new File(basePath, fileName);
		while(f.exists()) {
			counter++;
			fileName = name + counter + extension;
			f = new File(basePath, fileName);
		}

		return "file://" + basePath + File.separator + fileName;
	}

	/**
	 * If the permission is already granted, the wallpaper is applied at once. Otherwise it is
	 * requested, after a rationale dialog when the system asks for one, and
	 * onRequestPermissionsResult continues with the page that is current when the result arrives.
	 */
	private void ensureStoragePermission() {
		permissionRequestCode = 2;
		int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				showPermissionRationale(getString(R.string.file_save_permission_request),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_POSITIVE) {
											ActivityCompat.requestPermissions(
															Photogallery_1602033373_4329cb04ad_Content.this,
															new String[] {
																			Manifest.permission.WRITE_EXTERNAL_STORAGE
															}, permissionRequestCode);
										}
									}
								});
			} else {
				ActivityCompat.requestPermissions(this, new String[] {
								Manifest.permission.WRITE_EXTERNAL_STORAGE
				}, 2);
			}
		} else {
			applyWallpaper(viewPager.getCurrentItem());
		}
	}
    
	private void applyWallpaper(int selectedIndex) {
		if (!wallpaperEnabled) {
			return;
		}

		// From Gingerbread on, or when WallpaperFallback.requiresChooser() is true, the photo is
		// exported and handed to another app instead of being set here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ||
						WallpaperFallback.requiresChooser()) {
			// Exports the photo and hands it to another app through setAsWallpaper.
			setAsWallpaper(selectedIndex);
		} else {
			// On older versions set the wallpaper directly from the asset stream.
			String path = getPhotoPath(selectedIndex);
			// getPhotoPath returns an empty string for an invalid index or a blank file entry. In
			// that case nothing happens and no error is shown.
			if (path != "") {
				try {
					// Set before setStream, so the ACTION_WALLPAPER_CHANGED broadcast that follows
					// finds it true and shows the success toast.
					wallpaperSetPending = true;

					InputStream iStream = getResources().getAssets().open(path);
					WallpaperManager manager = WallpaperManager.getInstance(this);
					try {
						manager.setStream(iStream);
					} finally {
						// Closed in finally, so the asset stream is released whether or not
						// setStream throws.
						iStream.close();
					}

					getActivityTitleForAnalytics();
				}
				catch (IOException e) {
					wallpaperSetPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper,
									Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Returns null when sharing is disabled, when the path is empty, or when anything in the copy
	 * or URI step throws, so callers must check for null. Each call writes a new timestamp-named
	 * copy into getFilesDir.
	 */
	private Intent buildShareIntent(int index) {
		Intent share = null;
		if (shareEnabled) {
			share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			String photoPath = getPhotoPath(index);
			if (photoPath != "") {
				// Keeps only the extension and prefixes the current time in milliseconds, so
				// photo.jpg becomes for example 12345.jpg. A path with no dot gives no extension.
				String fileName = photoPath.lastIndexOf(".") >= 0
								? photoPath.substring(photoPath.lastIndexOf(".")) : "";
				fileName = System.currentTimeMillis() + fileName;

				File dest = new File(getFilesDir(), fileName);
				InputStream inStream = null;
				FileOutputStream outStream = null;
				try {
					// Now copy the file.
					inStream = getAssets().open(photoPath);

					byte[] buffer = new byte[1024];
					int length = 0;
					outStream = new FileOutputStream(dest);
					// The loop ends when read returns 0 or -1, and each chunk holds at most 1024
					// bytes.
					while ((length = inStream.read(buffer, 0, 1024)) > 0) {
						outStream.write(buffer, 0, length);
					}

					// Both streams are closed before the URI is built, so the copy is complete on
					// disk when another app reads it. The finally block closes them again to cover
					// the exception path.
					outStream.close();
					inStream.close();

					// The authority is the app's package name plus ".provider". It must match the
					// authority of the declared file provider, or the call throws and the share is
					// dropped.
					Uri file = FileProviderWrapper.getUriForFile(
									getApplicationContext(),
									getPackageName() + ".provider",
									dest);

					// Without the read grant, the receiving app could not open the content URI.
					share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					share.putExtra(Intent.EXTRA_STREAM, file);
				} catch (Exception e) {
					share = null;
				} finally {
					try {
						if (inStream != null) {
							inStream.close();
						}
						if (outStream != null) {
							outStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else {
				share = null;
			}
		}
		return share;
	}
	
	/**
	 * Maps a pager index to an asset path under the gallery folder. An out-of-range index or a
	 * blank array entry gives an empty string, which every caller tests before using the path.
	 */
	private String getPhotoPath(int position) {
		String path = "";

		Resources resource = getResources();
		String[] imageUrls = resource.getStringArray(R.array.Photogallery_1602033373_4329cb04ad_photo_files);

		if (position >= 0 && position < imageUrls.length &&
						!"".equals(imageUrls[position])) {
			path = "Photogallery_1602033373_4329cb04ad/gallery_3/" +
							imageUrls[position];
		}

		return path;
	}

    
	/**
	 * Wraps the share intent in a chooser titled with share_using. It returns null when sharing is
	 * disabled or the intent could not be built.
	 */
	private Intent createShareChooser(int selectedIndex) {
		if (shareEnabled) {
			Intent intent = buildShareIntent(selectedIndex);
			if (intent != null) {
				return Intent.createChooser(intent,
								getString(R.string.share_using));
			}
		}
		return null;
	}

	/**
	 * Copies the asset into a folder under the public Pictures directory and asks the media
	 * scanner to index it. With scale true the copy is named "wallpaper" plus the original
	 * extension, so repeated exports become wallpaper.jpg, wallpaper1.jpg and so on. A failed copy
	 * returns null.
	 */
	private Uri exportPhoto(int selectedIndex, boolean scale) {
		String path = getPhotoPath(selectedIndex);

		if (path == "") {
			return null;
		}

		// The asset path has no scheme, so the Uri's last path segment is the file name. For
		// example, a path ending in gallery_3/sunset.png gives sunset.png, and the extension
		// becomes .png.
		Uri original = Uri.parse(path);
		if (original == null) {
			return null;
		}

		String filename = original.getLastPathSegment();
		String extension = filename != null && filename.lastIndexOf(".") >= 0
						? filename.substring(filename.lastIndexOf(".")) : "";
		// setAsWallpaper, the only caller here, always passes true, so the exported copy is always
		// named wallpaper plus the source extension.
		if (scale) {
			if (filename != null && !"".equals(filename)) {
				extension = filename.lastIndexOf(".") >= 0
								? filename.substring(filename.lastIndexOf(".")) : "";
			} else {
				extension = ".jpg";
			}
			filename = "wallpaper";
		} else {
			// Without scaling, the original name is kept. The generic image.jpg is used only when
			// no name can be read.
			if (filename == null || "".equals(filename)) {
				filename = "image";
				extension = ".jpg";
			}
		}

		File targetDirectory;
		// Froyo and later use the public Pictures directory API. Older builds assemble the same
		// Pictures subfolder path by hand.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			targetDirectory = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES), File.separator + "Girl Wallpaper HD Offline");
		} else {
			targetDirectory = new File(Environment.getExternalStorageDirectory() +
							File.separator + "Pictures" + File.separator  +
							"Girl Wallpaper HD Offline");
		}
		if (!targetDirectory.exists()) {
			targetDirectory.mkdirs();
		}

		Uri uri = null;
		String filePath = targetDirectory.getAbsolutePath();
		if (filePath != null) {
			// The unique name means repeated exports never overwrite an earlier copy.
			uri = Uri.parse(buildUniqueFilePath(filePath, filename, extension));
		}
		File targetFile = null;
		if (uri != null) {
			targetFile = new File(uri.getPath());
		}
		if (targetFile != null) {
			try {
				// openFd only works for assets stored uncompressed. Otherwise it throws
				// FileNotFoundException, which the IOException handler turns into a null result.
				copyAssetToFile(this.getResources().getAssets().openFd(path),
								targetFile);

				Intent mediaStoreUpdateIntent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
				// The scan request makes the media store and gallery apps pick up the new file.
				sendBroadcast(mediaStoreUpdateIntent);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		return uri;
	}

	/**
	 * Copies through buffered streams in 8192-byte chunks until read returns -1. Any IOException
	 * is logged and rethrown, so the caller sees the failure.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File file) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8192];
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));

			int bytesRead;
			while((bytesRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Both streams are closed even after a copy error. A failure while closing is also
			// rethrown.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Looks up the image row whose DATA column equals the file's absolute path. If the row exists,
	 * the result is the images content URI with its id appended, e.g. id 42 gives
	 * .../images/media/42. Otherwise, if the file exists, a row holding only DATA is inserted and
	 * that URI is returned; if neither applies, the result is null.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		Uri mediaStoreUri = null;

		String path = file.getAbsolutePath();
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] {
										MediaStore.Images.Media._ID
						},
						MediaStore.Images.Media.DATA + "=? ",
						new String[] {
										path
						}, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			mediaStoreUri = Uri.withAppendedPath(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			mediaStoreUri = context.getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		// The cursor is closed on both branches, after its id has been read.
		if (cursor != null) {
			cursor.close();
		}
		return mediaStoreUri;
	}

	/**
	 * Exports the photo, resolves its media-store URI and offers it through an ATTACH_DATA
	 * chooser. An export failure shows the failure toast; a null media URI ends the call silently.
	 */
	private void setAsWallpaper(int selectedIndex) {
		if (!wallpaperEnabled) {
			return;
		}
		String path = getPhotoPath(selectedIndex);
		if (path == "") {
			return;
		}

		Uri newFile = exportPhoto(selectedIndex, true);
		if (newFile == null) {
			Toast.makeText(this, R.string.failed_to_set_wallpaper,
							Toast.LENGTH_LONG).show();
			return;
		}
		Uri dataUri = findOrInsertMediaUri(this, new File(newFile.getPath()));

		if (dataUri != null) {
			final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(dataUri, "image/*");
			// Some receivers read the MIME type from this extra rather than from the intent's
			// type.
			intent.putExtra("mimeType", "image/*");
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
							Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			Intent chooser = Intent.createChooser(intent,
							getString(R.string.set_as_chooser_title));

			// Needed when the chooser is started outside an existing task.
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			getActivityTitleForAnalytics();
			try {
				startActivity(chooser);
			} catch (ActivityNotFoundException e) {
				// With no app to handle ATTACH_DATA, the code shows the fallback helper if it is
				// available. Otherwise it writes the asset straight to WallpaperManager, as
				// applyWallpaper does on old versions.
				if (WallpaperFallback.isAvailable()) {
					WallpaperFallback.showFallback(this);
				} else {
					// No handler for ATTACH_DATA: set the wallpaper directly from the asset.
					try {
						if (path != "") {
							try {
								wallpaperSetPending = true;

								InputStream iStream = getResources().getAssets().open(path);
								WallpaperManager manager = WallpaperManager.getInstance(this);
								try {
									manager.setStream(iStream);
								} finally {
									iStream.close();
								}

								getActivityTitleForAnalytics();
							} catch (IOException e2) {
								wallpaperSetPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
							}
						}
					} catch (NullPointerException ignored) {
						// Ignored.
					}
				}
			}
		}
	}

	private void showPermissionRationale(final String text,
			final DialogInterface.OnClickListener onPositiveButtonClicked) {
		// Both buttons share the same listener, which acts only on BUTTON_POSITIVE. Cancel
		// therefore just closes the dialog without requesting the permission.
		new android.support.v7.app.AlertDialog.Builder(this)
										.setMessage(text)
										.setPositiveButton(android.R.string.ok, onPositiveButtonClicked)
										.setNegativeButton(android.R.string.cancel, onPositiveButtonClicked)
										.create()
										.show();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// These group ids match the menu.add calls in onCreateContextMenu. Group 2 is consumed
		// without any action.
		final int CONTEXT_MENU_WALLPAPER = 1;
		final int CONTEXT_MENU_SHARE = 3;
		int selectedIndex = viewPager.getCurrentItem();

		if (selectedIndex != -1) {
			switch(item.getGroupId()) {
				case CONTEXT_MENU_WALLPAPER:
					if (!wallpaperEnabled) {
						return true;
					}
					ensureStoragePermission();
					return true;

				case 2:
					return true;

				case CONTEXT_MENU_SHARE:
					if (!shareEnabled) {
						return true;
					}
					Intent shareIntent = createShareChooser(selectedIndex);
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
					return true;

				default:
					break;
			}
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Photogallery_1602033373_4329cb04ad_activity_title);

		// With a saved bundle, the saved caption state wins and defaults to true when missing. On
		// a fresh start, the value comes from captionsEnabled.
		captionVisible = (savedInstanceState != null
						? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled);

		imageCache = ImageCache.getInstance(this);

		IntentFilter wallpaperChangeFilter = new IntentFilter(
						Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with the unregisterReceiver call in onDestroy.
		registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);

		// Setup the fragment pager.
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = (PhotoViewPager)findViewById(R.id.pager);
		// Converts 16dp to pixels for the gap between pages. For example, at density 2.0 the
		// margin is 32 px.
		int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						16, getResources().getDisplayMetrics());
		viewPager.setPageMargin(px);
		viewPager.setAdapter(pagerAdapter);

		// Ensure we get the page selected events so that we can properly change
		// the caption's text.
		viewPager.setOnPageChangeListener(this);

		// Switch to the selected position
		if (useIntentIndex) {
			Bundle bundle = getIntent().getExtras();
			int index = -1;
			if (bundle != null) {
				// A missing extra or missing bundle leaves index at -1, so the pager stays on its
				// first page.
				index = bundle.getInt("index_position", -1);
			}

			if (index != -1) {
				// false jumps straight to the page without a scroll animation.
				viewPager.setCurrentItem(index, false);
			}
		}

		// onDelayedAdLoad makes the same call into the same layout.
		AdLoader.loadAd(
						this,
						(LinearLayout) findViewById(R.id.contentAdLayout),
						AdConfig.CONTENT
		);
	}     

	@Override
	public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
			// Group 1 is the wallpaper entry and group 3 is the share entry; onContextItemSelected
			// dispatches on these ids.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		// Remove the options that are not enabled.
		if (menu != null) {
			// Entries for disabled features are removed from the inflated menu.
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {

			// The share entry is added in code under R.id.share, so onOptionsItemSelected routes
			// it like the inflated items.
			MenuItem shareMenuItem = menu.add(
							Menu.NONE,
							R.id.share,
							Menu.NONE,
							R.string.options_menu_share);


			if (shareMenuItem != null) {
				shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

				if (shareMenuItem != null)
				{
					shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {

		super.onDelayedAdLoad();

		AdLoader.loadAd(
						this,
						(LinearLayout) findViewById(R.id.contentAdLayout),
						AdConfig.CONTENT
		);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.captions:
				// New pages read the new value in getItem. The current page is then forced with
				// ignoreCanSetVisibility set to true.
				captionVisible = !captionVisible;
				final int currentIndex = viewPager.getCurrentItem();

				// Fragments created later pick up captionVisible in getItem.
				// Force the update on the current page, then update the other
				// cached pages.
				updateFragmentCaption(currentIndex, captionVisible, true);

				// Uses the weak references in fragmentCache, so pages that have been destroyed or
				// collected are skipped.
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					Fragment fragment = null;
					WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentCache.get(i);
					if (fragmentRef != null) {
						fragment = fragmentRef.get();
					}
					PhotoViewerFragment viewerFragment = (PhotoViewerFragment) fragment;
					if (i != currentIndex && viewerFragment != null) {
						viewerFragment.setCaptionsVisible(captionVisible, false);
					}
				}
				return true;

			case R.id.share:
				Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
				if (shareChooser != null) {
					startActivity(shareChooser);
				}
				return true;

			case R.id.set_as_wallpaper:
				ensureStoragePermission();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults) {
		switch (requestCode) {
			case 2:
				// grantResults is empty when the request is interrupted, so the length check
				// prevents an index error.
				if (grantResults.length > 0
								&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					applyWallpaper(viewPager.getCurrentItem());
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	// Do a state restore to override the value in the intents if we have
	// a saved state.
	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		if (inState != null) {
			// Runs after onCreate and re-applies the saved caption state. A missing key defaults
			// to true.
			captionVisible = inState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(inState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Save the state.
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Read back in onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionVisible);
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
		setContentView(R.layout.photo_main);
	}

	/**
	 * One helper is shared by every instance. It is used only by isParentReachable.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
}
