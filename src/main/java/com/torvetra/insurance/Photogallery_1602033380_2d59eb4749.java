/*
 * Shows a grid of photo thumbnails from bundled assets, opens a detail screen when one is tapped,
 * and offers a long-press menu to set a photo as wallpaper or to share it. onCreate sizes square
 * thumbnails from the screen, builds the grid and gives PhotoAdapter that size and this activity
 * as its click listener. The context menu stores the action in the menu group id and the adapter
 * position in the item id, and onContextItemSelected reads both back. The wallpaper action may
 * first ask for storage write permission, keeping the position in selectedPosition for
 * onRequestPermissionsResult, and then either copies the asset into the public pictures folder for
 * a system chooser or streams it straight into WallpaperManager. A receiver registered in onCreate
 * and unregistered in onDestroy reports success while wallpaperPending is set.
 */
package com.torvetra.insurance;

import android.Manifest;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1602033380_2d59eb4749 extends AndromoActivity
	implements ItemClickListener {

    /**
     * Evaluated once, when the class loads, and shared by every instance; the static view holder
     * reads it to decide whether to attach a context menu and which entries to add.
     */
    private static boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private static boolean shareEnabled = true;
    private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();

    /**
     * -1 means not yet resolved; onCreate reads the theme colour only while it is still -1.
     */
    int themeColor = -1;
    PhotoAdapter adapter;
	private int cachedIndex = -1;

    /**
     * Set just before a direct WallpaperManager write and cleared on failure or when the change
     * broadcast arrives, so the success toast appears only for this screen's own attempts.
     */
    private boolean wallpaperPending = false;
    /**
     * A single receiver per activity, so the object registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

	/**
	 * Side of each square thumbnail in pixels; zero until onCreate computes it.
	 */
	private int thumbnailSize = 0;
	private int spanCount = 0;
	/**
	 * Chooses the layout manager in onCreate: 0 gives a list, 1 a grid with spacing decoration,
	 * any other value a list.
	 */
	private int layoutType = 1;

    @Override
	public final void onItemClick(int position) {
		try {
			Class contentActivityClass = Class.forName("com.torvetra.insurance.Photogallery_1602033380_2d59eb4749_Content");
			Intent intent = new Intent(this, contentActivityClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {
		}
	}

	/**
	 * The item count is the length of the index-files array, read once in the constructor, so it
	 * stays fixed for the adapter's life.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        private final LayoutInflater inflater;
        String[] fileNames;
        Resources resources;
        /**
         * Positions from this adapter are also used by getAssetPath to index the photo files
         * array, so the two arrays must line up entry for entry.
         */
        int indexFilesArrayId = R.array.Photogallery_1602033380_2d59eb4749_photo_index_files;
        private ImageCache imageCache = null;
        private ItemClickListener clickListener;
		private int thumbnailSize;

		public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);

                resources = context.getResources();
                fileNames = resources.getStringArray(indexFilesArrayId);

			this.thumbnailSize = thumbnailSize;

			this.clickListener = clickListener;
        }

        @Override
		public final int getItemCount() {
            return fileNames.length;
        }

        @Override
		public final void onBindViewHolder(PhotoViewHolder viewHolder, int position) {
            if (viewHolder != null && viewHolder.thumbnail != null) {
                String fileName = "Photogallery_1602033380_2d59eb4749/gallery_1/" + fileNames[position];

                ImageLoadCallback callback = new ImageLoadCallback(viewHolder.thumbnail, fileName);
				viewHolder.thumbnail.setTag(fileName);

                BitmapDrawable img = imageCache.getDrawable(fileName, callback);
                if (img != null) {
                    viewHolder.thumbnail.setImageDrawable(img);
					viewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
		public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(view, this.thumbnailSize, this.clickListener);
		}

		public static final class PhotoViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener, View.OnCreateContextMenuListener {

			/**
			 * Left null when the inflated layout has no thumbnail view; onBindViewHolder then
			 * skips the holder.
			 */
			ImageView thumbnail = null;

			private ItemClickListener clickListener;

			public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener clickListener) {
				super(itemView);

				this.clickListener = clickListener;

				itemView.setOnClickListener(this);

				// With both actions off no menu is registered, so a long press shows nothing.
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}

				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Thumbnails are square, thumbnailSize on each side, as computed in onCreate
					// from the screen width.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
					thumbnail.setLayoutParams(lp);
				}
			}

			@Override
			public final void onClick(View v) {
				if (clickListener != null) {
					int position = getAdapterPosition();
					clickListener.onItemClick(position);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}

				if (shareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1602033380_2d59eb4749_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static helper, passing the "material" style key.
        return navigationHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == RecyclerView.NO_POSITION) {
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
			case 1:
				if (wallpaperEnabled) {
					// Request code 2 must match the case in onRequestPermissionsResult; the dialog
					// listener reads this field when it is clicked, not when it is built.
					permissionRequestCode = 2;
					// Stored because the permission result arrives later with no menu item to read
					// the position from.
					this.selectedPosition = id;

					int hasWriteExternalPermission =
						ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

					if (hasWriteExternalPermission != PackageManager.PERMISSION_GRANTED) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							String alertMessage = getString(R.string.file_save_permission_request);

							DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
								@Override
								public final void onClick(DialogInterface dialog, int which) {
									// Cancel closes the dialog without a request, so the wallpaper
									// stays unchanged.
									if (which == DialogInterface.BUTTON_POSITIVE) {
										ActivityCompat.requestPermissions(Photogallery_1602033380_2d59eb4749.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
									}
								}
							};

							builder.setMessage(alertMessage).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
						} else {
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
						}
					} else {
						setAsWallpaper(this.selectedPosition);
					}
				}
                break;

			case 2:
				break;

			case 3:
				if (shareEnabled) {
					Intent shareIntent = getShareIntent(id);
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
                break;

			default:
				return super.onContextItemSelected(item);
		}
		return true;

	}

    int permissionRequestCode;
	private int selectedPosition;

    /**
     * Builds an image/jpeg send intent whose stream URI is the file asset provider authority
     * followed by the asset path, wrapped in a chooser titled with share_using. Returns null when
     * sharing is off or the photo entry has no file name.
     */
    private Intent getShareIntent(int position) {
        Intent intent = null;

        if (shareEnabled) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");

            String assetPath = getAssetPath(position);

            if (assetPath != "") {
                intent.putExtra(Intent.EXTRA_STREAM,
                        Uri.parse("content://com.torvetra.insurance.provider.FileAssetProvider/" + assetPath));

                intent = Intent.createChooser(intent, getString(R.string.share_using));
            } else {
                intent = null;
            }
        }

        return intent;
    }

    /**
     * The chooser route is taken on Gingerbread or newer, or whenever the fallback helper requires
     * a chooser; the direct stream write below runs only on older releases where it does not.
     */
    private void setAsWallpaper(int position) {
        if (! wallpaperEnabled) {
            return;
        }

        boolean useExtendedMethod = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperFallback.requiresChooser();

        if (useExtendedMethod) {
			setWallpaperViaChooser(position);
			return;
        }

        String assetPath = getAssetPath(position);

        if (assetPath != "") {
            try {
                // Set before setStream so the wallpaper-changed broadcast that follows counts as
                // success; the catch resets it so a failed write leaves no toast pending.
                wallpaperPending = true;

                InputStream is = getResources().getAssets().open(assetPath);
                WallpaperManager manager = WallpaperManager.getInstance(this);
                try {
                    manager.setStream(is);
                } finally {
                    is.close();
                }

                String activityName = getActivityTitleForAnalytics();
            } catch (IOException e) {
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Maps a position to its asset path under the gallery folder, or to "" when that entry is
     * empty. A position outside the photo files array throws ArrayIndexOutOfBoundsException.
     */
    private String getAssetPath(int position) {
        String path = "";
        String assetFiles[] = getResources().getStringArray(R.array.Photogallery_1602033380_2d59eb4749_photo_files);

        if (!"".equals(assetFiles[position])) {
            path = "Photogallery_1602033380_2d59eb4749/gallery_1/" + assetFiles[position];
        }

        return path;
    }

    /**
     * Copies the asset into the pictures folder, finds or creates its MediaStore row, then sends
     * ACTION_ATTACH_DATA with that content URI through a chooser, granting read and write access
     * to the receiver. A failed copy shows the failure toast; a null MediaStore URI ends the
     * method silently.
     */
    private void setWallpaperViaChooser(int position) {
        if (! wallpaperEnabled) {
            return;
        }

        String assetPath = getAssetPath(position);

        if (assetPath == "") {
			return;
        }

        Uri path = copyAssetToPictures(position, wallpaperEnabled);
        if (path == null) {
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
        }
		File file = new File(path.getPath());
        Uri contentUri = getMediaStoreUri(this, file);

        if (contentUri != null) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(contentUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent wrapper = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            wrapper.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String activityName = getActivityTitleForAnalytics();

            try {
                startActivity(wrapper);
            } catch (ActivityNotFoundException e) {
                if (WallpaperFallback.isAvailable()) {
                    WallpaperFallback.showFallback(this);
                } else {
                    try {
                        // No chooser available: set the wallpaper directly from the asset.
                        try {
                            wallpaperPending = true;

                            InputStream is = getResources().getAssets().open(assetPath);
                            WallpaperManager manager = WallpaperManager.getInstance(this);
                            try {
                                manager.setStream(is);
                            } finally {
                                is.close();
                            }

                            getActivityTitleForAnalytics();
                        } catch (IOException e1) {
                            wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    } catch (NullPointerException e1) {
                    }
                }
            }
        }
    }

	private Uri copyAssetToPictures(int position, boolean isWallpaper) {
        Uri targetFileUri = null;
        String assetPath = getAssetPath(position);
		File targetFile = null;

		if (assetPath == "") {
			return null;
		}

		Uri fileUri = Uri.parse(assetPath);

		if (fileUri != null) {
			String sourceFilePath = fileUri.getLastPathSegment();
			// The extension keeps the dot. A name without one gets an empty extension, and a null
			// name falls to the defaults below.
			String sourceFileExtension = sourceFilePath != null && sourceFilePath.lastIndexOf(".") >= 0 ? sourceFilePath.substring(sourceFilePath.lastIndexOf(".")) : "";
			String defaultFileExtension = ".jpg";
			String defaultFileName = "image";

			// Wallpaper copies are always named "wallpaper" with the source extension: "beach.png"
			// becomes "wallpaper.png", while a source without a dot yields plain "wallpaper"; only
			// an empty name gets ".jpg".
			if (isWallpaper) {
				defaultFileName = "wallpaper";

				if (sourceFilePath != null && !"".equals(sourceFilePath)) {
					sourceFileExtension = sourceFilePath.lastIndexOf(".") >= 0 ? sourceFilePath.substring(sourceFilePath.lastIndexOf(".")) : "";
					sourceFilePath = defaultFileName;
				} else {
					sourceFilePath = defaultFileName;
					sourceFileExtension = defaultFileExtension;
				}
			} else if (sourceFilePath == null || "".equals(sourceFilePath)) {
				sourceFilePath = defaultFileName;
				sourceFileExtension = defaultFileExtension;
			}

			File dir = null;
			// From Froyo on the public pictures directory comes from the platform; older builds
			// assemble the same path by hand from external storage.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Girl Wallpaper HD Offline");
			} else {
				dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Girl Wallpaper HD Offline");
			}
			// Nested folders are created on first use.
			if (! dir.exists()) {
				dir.mkdirs();
			}

			String path = dir.getAbsolutePath();
			if (path != null) {
				path = buildUniqueFileUri(path, sourceFilePath, sourceFileExtension);
			}

			if (path != null) {
				targetFileUri = Uri.parse(path);
				if (targetFileUri != null) {
					targetFile = new File(targetFileUri.getPath());
				}
			}
		}

		if (targetFile != null) {
			try {
				// AssetManager.openFd only opens assets stored uncompressed in the package.
				// Otherwise it throws, the IOException is printed and null is returned.
				AssetFileDescriptor sourceFile = getResources().getAssets().openFd(assetPath);
				copyAssetToFile(sourceFile, targetFile);

				// The broadcast only asks for a scan and does not wait for it, so getMediaStoreUri
				// can insert the row itself when none exists yet.
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						targetFileUri);
				sendBroadcast(intent);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

        return targetFileUri;
    }

	/**
	 * Looks up the image row whose DATA column equals the file's absolute path and returns its
	 * content URI. If none exists but the file does, a row holding that path is inserted and its
	 * URI returned; otherwise null. The finally closes the cursor on every return.
	 */
	private static Uri getMediaStoreUri(Context context, File file) {
		String path = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] {path}, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				// The projection asks only for _ID, so this index resolves to that single column.
				int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
				return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
			} else if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, path);
				return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Every wallpaper change triggers onReceive, but only a pending attempt gets a toast, and
	 * clearing the flag limits it to one toast per attempt.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		private WallpaperChangeReceiver() {
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	private static String buildUniqueFileUri(String baseDir, String fileName, String fileExtension) {
		String newFileName = fileName + fileExtension;
		File file = new File(baseDir, newFileName);
		int index = 0;
		while (file.exists()) {
			newFileName = fileName + String.valueOf(++index) + fileExtension;
			file = new File(baseDir, newFileName);
		}

		return "file://" + baseDir + File.separator + newFileName;
	}

	/**
	 * Copies in 8 KB chunks until read returns -1, writing exactly n bytes each pass so the last
	 * partial chunk is not padded. Errors are printed and rethrown; closing the buffered output
	 * flushes its remaining bytes, so a failure there is rethrown as well.
	 */
	private static void copyAssetToFile(AssetFileDescriptor sourceFile, File targetFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(sourceFile.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(targetFile));

			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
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
				throw e;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);

		if (themeColor == -1) {
			themeColor = LayoutHelper.getThemeColor(this);
		}

		setToolbarTitle(R.string.Photogallery_1602033380_2d59eb4749_activity_title);

		recyclerView = (RecyclerView)findViewById(R.id.recycler);

		if (recyclerView != null) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int initialSpanCount = 3;
			// Example for a 1080 by 1920 screen: min(360, 640) gives 360, then 1080 / 360 gives 3
			// columns of 360. On 1920 by 1080: size 360, 1920 / 360 gives 5, which is rounded up
			// to 6, and the size becomes 1920 / 6 = 320.
			thumbnailSize = Math.min(display.getWidth() / initialSpanCount, display.getHeight() / initialSpanCount);
			spanCount = display.getWidth() / thumbnailSize;

			// Rounds the column count up when the width is not a whole multiple, so thumbnails
			// shrink to fill the row instead of leaving a gap at its end.
			if (spanCount < (double)display.getWidth() / thumbnailSize) {
				spanCount++;
			}

			// Integer division can leave up to spanCount minus one pixels unused at the row's end.
			thumbnailSize = display.getWidth() / spanCount;

			recyclerView.setHasFixedSize(true);

			switch (layoutType) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, spanCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(layoutManager);

			// Passing this activity as the listener routes every tap to onItemClick.
			adapter = new PhotoAdapter(this, thumbnailSize, this);

			if(layoutType == 1) {
				// Spacing is added only to the grid; the list layouts get none.
				GridSpacingDecoration itemDecoration = new GridSpacingDecoration(this, 4.0f);
				recyclerView.addItemDecoration(itemDecoration);
			}

			recyclerView.setAdapter(adapter);
        }

		LinearLayout contentAdView = (LinearLayout) findViewById(R.id.contentAdLayout);
		// The ad is loaded here and again whenever onDelayedAdLoad runs.
		AdLoader.loadAd(this, contentAdView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout contentAdView = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, contentAdView);
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
        // Ends the registration made in onCreate, after the base class has torn down.
        unregisterReceiver(wallpaperReceiver);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(selectedPosition);
				}

				break;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
