/*
 * Shows photos bundled in the app's assets as a grid or list of thumbnails, opens a detail screen
 * on tap, and offers "set as wallpaper" and "share" from a long-press menu. GalleryAdapter reads
 * thumbnail file names from a string array and loads them through ImageCache; taps reach
 * onItemClick through ItemClickListener. Context menu entries carry the adapter position as item
 * id and the action as group id, and onContextItemSelected dispatches on them. Wallpaper requests
 * pass a storage permission check and then either write the asset straight to WallpaperManager or
 * export it to public Pictures and open a "Set as" chooser. The wallpaperPending flag links those
 * paths to the receiver registered in onCreate, which shows a success toast.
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
import android.provider.MediaStore.Images.Media;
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

public class Photogallery_1602033378_8781ab6208 extends AndromoActivity implements ItemClickListener {
	
	/**
	 * Static, so one helper is shared by every instance of this activity; isParentReachable simply
	 * delegates to it with this activity.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	@Override
	protected boolean isParentReachable() {
		return activityHelper.isParentReachable(this, "material");
	}
	
		/**
		 * True only when DeviceCapabilities.isWallpaperUnsupported() returns false. It gates every wallpaper
		 * path in this class.
		 */
		private static boolean wallpaperSupported = !DeviceCapabilities.isWallpaperUnsupported();
		/**
		 * Never reassigned in the shown code, so the share entry is added in onCreateContextMenu
		 * and handled in onContextItemSelected group 3.
		 */
		private static boolean shareEnabled = true;
	
	/**
	 * Binds one thumbnail cell per entry of the index string array; the cell edge comes from the
	 * activity's computed thumbnailSize.
	 */
	public static final class GalleryAdapter extends RecyclerView.Adapter {
		/**
		 * Resource id of the array of thumbnail file names. Its length sets getItemCount, and each
		 * position is also used by the activity to index a second array in getPhotoAssetPath, so
		 * that array needs at least as many entries.
		 */
		int photoIndexFiles = R.array.Photogallery_1602033378_8781ab6208_photo_index_files;
		Resources resources;
		String[] photoFiles;
		private final LayoutInflater inflater;
		private ImageCache imageCache = null;
		private int thumbnailSize;
		private ItemClickListener listener;


		/**
		 * Reads the file name array once here; later changes to the resource are not seen by an
		 * existing adapter.
		 */
		public GalleryAdapter(Context context, int thumbnailSize, ItemClickListener listener) {
			inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoIndexFiles);
			this.thumbnailSize = thumbnailSize;
			this.listener = listener;
		}
	
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			// Inflates with attachToRoot false because RecyclerView attaches the view itself.
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
			return new GalleryViewHolder(view, thumbnailSize, listener);
		}

		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
			if (viewHolder != null && viewHolder.thumbnail != null) {
				// Thumbnails live under the gallery's asset folder; the file name comes from the
				// index array at this position.
				String thumbnailAssetPath = "Photogallery_1602033378_8781ab6208/gallery_0/" + photoFiles[position];
				ImageLoadCallback imgCallback = new ImageLoadCallback(viewHolder.thumbnail, thumbnailAssetPath);
				// The view is tagged with the path it is waiting for while the cache may load it
				// later through imgCallback.
				viewHolder.thumbnail.setTag(thumbnailAssetPath);
				// A non-null result means the drawable was already cached, so it is shown at once
				// and the pending tag is cleared.
				BitmapDrawable d = imageCache.getDrawable(thumbnailAssetPath, imgCallback);
				if (d != null) {
					viewHolder.thumbnail.setImageDrawable(d);
					viewHolder.thumbnail.setTag(null);
				}
			}
		}

		
		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		
		/**
		 * Forwards taps to the listener and builds the long-press menu, using the holder's current
		 * adapter position as the menu item id.
		 */
		public static final class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private ItemClickListener listener;
			
			
			public GalleryViewHolder(View itemView, int thumbnailSize, ItemClickListener listener) {
				super(itemView);
				this.listener = listener;
				itemView.setOnClickListener(this);
				// The menu listener is attached only if at least one entry would be added. Group 1
				// (wallpaper) follows wallpaperSupported, and group 3 (share) follows
				// shareEnabled.
				if (wallpaperSupported || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces a square cell of thumbnailSize pixels, e.g. 360x360 on a
					// 1080-pixel-wide portrait screen with three columns.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
			}


			@Override
			public void onClick(View v) {
				if (listener != null) {
					// getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the layout is
					// updating; that value is passed on unchanged.
					int position = getAdapterPosition();
					listener.onItemClick(position);
				}
			}
			
			
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes the item id of each entry, which onContextItemSelected
				// later treats as the photo index; NO_POSITION there is sent to the superclass.
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperSupported) {
					// Group ids are the action codes switched on in onContextItemSelected: 1 for
					// wallpaper, 3 for share.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
	
	/**
	 * Both are computed in onCreate from the display size and stay 0 if the recycler view is not
	 * found.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	protected RecyclerView.LayoutManager layoutManager;

	GalleryAdapter galleryAdapter;
	protected RecyclerView recyclerView;

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	/**
	 * Read from the theme in onCreate and not used elsewhere in the shown code.
	 */
	int themeColor = -1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy; the receiver only acts while
		// wallpaperPending is true.
		registerReceiver(wallpaperReceiver, filter);
		// -1 marks "not yet read", so the theme color is fetched only once per instance.
		if (themeColor == -1) {
			themeColor = LayoutHelper.getThemeColor(this);
		}
		// Sets the title for the AppBar
		setToolbarTitle(R.string.Photogallery_1602033378_8781ab6208_activity_title);
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// One third of the shorter side is the target cell size. Portrait 1080x1920: min(360,
			// 640) = 360, giving 1080 / 360 = 3 columns.
			int minDim = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			thumbnailSize = minDim;
			columnCount = display.getWidth() / minDim;
			// Rounds the column count up when the width is not an exact multiple. Landscape
			// 1920x1080: minDim 360, 1920 / 360 = 5 but 5 < 5.33, so 6 columns and cells of 1920 /
			// 6 = 320.
			if (columnCount < ((double) display.getWidth()) / minDim) {
				columnCount = columnCount + 1;
			}
			// The cell edge is then set to the screen width divided by
			// the column count.
			thumbnailSize = display.getWidth() / columnCount;
			recyclerView.setHasFixedSize(true);
			// Selects the layout from the field below (1 = grid, anything else = list). The value
			// of themeColor is not consulted here.
			switch (layoutType) {
				case 1: 
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				case 0: layoutManager = new LinearLayoutManager(this);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);
			
			galleryAdapter = new GalleryAdapter(this, thumbnailSize, this);
			if (layoutType == 1) {
				// Spacing is added only for the grid, matching the GridLayoutManager chosen above.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			}
			recyclerView.setAdapter(galleryAdapter);
		}
		LinearLayout layoutPlaceholder = (LinearLayout) findViewById(R.id.contentAdLayout);
		// Fills the ad placeholder; onDelayedAdLoad repeats the same call.
		AdLoader.loadAd(this, layoutPlaceholder);
	}

	/**
	 * Returns a media store content URI for a file: the existing row's id if a row with this path
	 * is found, otherwise a new row inserted for the file, or null when neither works.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		String filePath = file.getAbsolutePath();
		// Matches on the _data column, which holds the file's absolute path, and asks only for the
		// _ID column.
		Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
				new String[] {
				Media._ID
		}, "_data=? ",  new String[] {
				filePath
		},  null);
		Uri uri = null;
		if (cursor != null && cursor.moveToFirst()) {
			// Already exists in database, return the media URI for it.
			int idCol = cursor.getColumnIndex(Media._ID);
			int id = cursor.getInt(idCol);
			// The row id appended to the external images URI gives the item URI, e.g. id 42
			// becomes that base URI followed by /42.
			uri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if (file.exists()) {
			// Doesn't exist in database, attempt to insert.
			ContentValues values = new ContentValues();
			values.put(Media.DATA, filePath);
			// Insert may return null, in which case the caller receives null.
			uri = context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
		}
		// Closed on every path, including when no row matched.
		if (cursor != null) {
			cursor.close();
		}
		return uri;
	}
	
	/**
	 * Picks the first free name in path by appending a counter: wallpaper.jpg, then
	 * wallpaper1.jpg, wallpaper2.jpg, and so on.
	 */
	private static String uniqueFileName(String path, String baseName, String extension) {
		String name = baseName + extension;
		int i = 0;
		File f = new File(path, name);
		while (f.exists()) {
			i++;
			name = baseName + i + extension;
			f = new File(path, name);
		}
		return "file://" + path + File.separator + name;
	}
	
	/**
	 * Streams an asset into a file in 8 KiB chunks; any read, write or close IOException is
	 * printed and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor sourceFile, File destinationFile) throws IOException {
		InputStream assetStream = null;
		OutputStream storageStream = null;
		try {
			byte[] buffer = new byte[8*1024];
			int n = 0;
			assetStream = new BufferedInputStream(sourceFile.createInputStream());
			storageStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
			// read returns -1 at end of stream; n bytes are written each pass, so a short last
			// chunk is not padded.
			while ((n = assetStream.read(buffer)) != -1) {
				storageStream.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing the buffered output stream flushes the remaining bytes into the file.
			try {
				if (assetStream != null) {
					assetStream.close();
				}
				if (storageStream != null) {
					storageStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private static final String FILE_DIRECTORY = "Girl Wallpaper HD Offline";
	private Uri exportPhotoToStorage(int position, boolean forWallpaper) {
		Uri uri = null;
		File f = null;
		final String assetPath = getPhotoAssetPath(position);
		if (assetPath != "") {
			Uri assetURI = Uri.parse(assetPath);
			if (assetURI != null) {
				String assetName = assetURI.getLastPathSegment();
				// The extension keeps its dot, e.g. sunset.jpg gives .jpg; a name without a dot
				// gives an empty extension.
				String ext = assetName != null && assetName.lastIndexOf(".") >= 0 ? assetName.substring(assetName.lastIndexOf(".")) : "";
				String base = assetName;
				if (forWallpaper) {
					// Wallpaper exports are always named wallpaper plus the source extension, so
					// repeated exports become wallpaper.jpg, wallpaper1.jpg and so on.
					base = "wallpaper";
					if (assetName != null && !"".equals(assetName)) {
						ext = assetName.lastIndexOf(".") >= 0 ? assetName.substring(assetName.lastIndexOf(".")) : "";
					} else {
						ext = ".jpg";
					}
				} else {
					if (assetName != null && !"".equals(assetName)) {
						base = assetName;
						ext = assetName.lastIndexOf(".") >= 0 ? assetName.substring(assetName.lastIndexOf(".")) : "";
					} else {
						base = "image";
						ext = ".jpg";
					}
				}
				File picturePublicDirectory = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					picturePublicDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + FILE_DIRECTORY);
				} else {
					// WARNING: Hard code
					picturePublicDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + FILE_DIRECTORY);
				}
				// mkdirs creates any missing parent folders as well.
				if (!picturePublicDirectory.exists()) {
					picturePublicDirectory.mkdirs();
				}
				String absolutePath = picturePublicDirectory.getAbsolutePath();
				if (absolutePath != null) {
					absolutePath = uniqueFileName(absolutePath, base, ext);
				}
				if (absolutePath != null) {
					uri = Uri.parse(absolutePath);
					if (uri != null) {
						f = new File(uri.getPath());
					}
				}
				if (f != null) {
					try {
						// openFd reads the asset through a file descriptor for copyAssetToFile.
						AssetFileDescriptor afd = getResources().getAssets().openFd(assetPath);
						copyAssetToFile(afd, f);
						// The scan broadcast lets the media store and gallery apps pick up the new
						// file.
						Intent newFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
						this.sendBroadcast(newFileIntent);
					} catch (IOException e) {
						e.printStackTrace();
						// A failed copy returns null, which setWallpaperViaIntent reports with a
						// failure toast.
						return null;
					}
				}
			}
		}
		return uri;
	}
	
	/**
	 * Builds the full asset path of the photo at position from the photo files array, or returns
	 * an empty string when that entry is empty. The position must lie within the array.
	 */
	private String getPhotoAssetPath(int position) {
		String[] fileList = getResources().getStringArray(R.array.Photogallery_1602033378_8781ab6208_photo_files);
		String path = "";
		if (!"".equals(fileList[position])) {
			path = "Photogallery_1602033378_8781ab6208/gallery_0/" + fileList[position];
		}
		return path;
	}




	/**
	 * Called from the context menu when permission is already held, and from
	 * onRequestPermissionsResult after it is granted.
	 */
	private void setWallpaperFromAsset(int position) {
		// Sets the wallpaper for the phone after loading the image from the assets directory
		if (wallpaperSupported) {
			// On Gingerbread and later, or when WallpaperFallback.requiresChooser() says so, the photo goes
			// through the "Set as" chooser. Otherwise the asset stream is written directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.requiresChooser()) {
				setWallpaperViaIntent(position);
            } else {
				final String assetPath = getPhotoAssetPath(position);
				if (assetPath != "") {
					try
					{
						// Set before writing so WallpaperReceiver can show the success toast when
						// the system reports the change.
						wallpaperPending = true;
						InputStream source = getResources().getAssets().open(assetPath);
						WallpaperManager wManager = WallpaperManager.getInstance(this);
						try {
							wManager.setStream(source);
						} finally {
							source.close();
						}
						getActivityTitleForAnalytics();
					}
					catch (IOException e) { 
						// Cleared on failure so a later, unrelated wallpaper change does not show
						// a success toast.
						wallpaperPending = false;
						Toast.makeText(this,
							R.string.failed_to_set_wallpaper,
							Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
	
	/**
	 * Exports the photo, registers it with the media store and offers it to any app that accepts
	 * ACTION_ATTACH_DATA. If no app can take it, it falls back to WallpaperFallback or to a direct
	 * WallpaperManager write.
	 */
	private void setWallpaperViaIntent(int position) {
		if (wallpaperSupported) {
			final String assetPath = getPhotoAssetPath(position);
			Uri wallpaperExportUri = null;
			if (assetPath != "") {
				// wallpaperSupported is always true here because of the guard above. The exported file
				// is therefore named "wallpaper" plus a suffix.
				wallpaperExportUri = exportPhotoToStorage(position, wallpaperSupported);
				if (wallpaperExportUri == null) {
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					return;
				}
				File file = new File(wallpaperExportUri.getPath());
				
				final Uri imageUri = findOrInsertMediaUri(this, file);
				// When the media store gives no URI, the method ends here.
				if (imageUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(imageUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					// The receiving app gets access to the content URI through these flags.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent choose = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					// NEW_TASK starts the chooser in its own task.
					choose.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					try {
						startActivity(choose);
					} catch (ActivityNotFoundException e) {
						// no activity handled the ACTION_ATTACH_DATA Intent
						// Let's try the WallpaperManager instead
						if (WallpaperFallback.isAvailable()) {
							WallpaperFallback.showFallback(this);
						} else {
							try {
								if (assetPath != "") {
									try {
										// Same direct write as in setWallpaperFromAsset, with the
										// same pending-flag handling for the receiver.
										wallpaperPending = true;
										InputStream source = getResources().getAssets().open(assetPath);
										try {
											WallpaperManager.getInstance(this).setStream(source);
										} finally {
											source.close();
										}
										getActivityTitleForAnalytics();
									} catch (IOException ioe) {
										wallpaperPending = false;
										Toast.makeText(this,
											R.string.failed_to_set_wallpaper,
											Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe) {
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Overrides onOptionsItemSelected() to pass AppBar events on to the superclass.
	 * @param item - An actionable MenuItem in the AppBar
	 * @return Overridden return value
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Overrides onCreateOptionsMenu() to inflate the menu into AppBar.
	 * 
	 * @param menu - A pre-initialized menu for the AppBar
	 * @return A boolean for indicating if option menu was created successfully
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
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
    public void onDestroy()
    {
		super.onDestroy();
		// Matches the registration in onCreate; the receiver is a field, so the same instance is
		// removed.
		unregisterReceiver(wallpaperReceiver);
    }
    
    @Override
    public void onResume() {
		super.onResume();
    }

    @Override
    public void onPause() {
		super.onPause();
    }

    @Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1602033378_8781ab6208_activity_title);
	}

	/**
	 * Specify the parent (hierarchical) activities of this activity.
	 * @return String array of hierarchical (parent) activities of this activity
	 */
	@Override
	public String[] getParentClassNamesArray() {
		return (getResources().getStringArray(R.array.activity_000_classes));
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}


	/**
	 * Inner class so it can read and clear the activity's wallpaperPending flag. It shows one
	 * success toast per wallpaper request made here.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent i) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	private int wallpaperEnabled = -1;
	private boolean wallpaperPending = false;
	/**
	 * One instance per activity, created with the field so onCreate and onDestroy use the same
	 * object.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	/**
	 * Opens the detail activity for the tapped photo. If that class cannot be loaded, the click
	 * has no effect.
	 */
	@Override
	public void onItemClick(int position) {
		Intent detailIntent = null;
		try {
			Class<?> cls = Class.forName("com.torvetra.insurance.Photogallery_1602033378_8781ab6208_Content");
			detailIntent = new Intent(this, cls);
			detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The detail screen receives the adapter position under the "index_position" key.
			detailIntent.putExtra("index_position", position);
			ActivityLauncher.launch(this, detailIntent);
		} catch (ClassNotFoundException e) {
		}
	}

	// Layout type of the index: 0 = list, 1 = grid
	private int layoutType = 1;
	/**
	 * Set to 2 before the rationale dialog, whose OK button reads it; onRequestPermissionsResult
	 * handles code 2.
	 */
	int permissionRequestCode;


	/**
	 * Holds the photo position across the asynchronous permission request so the result callback
	 * can continue with the same photo.
	 */
	private int pendingItemId;


	/**
	 * Item id is the photo position and group id the action, both set in
	 * GalleryViewHolder.onCreateContextMenu.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			// NO_POSITION is -1; such items did not come from a bound cell, so the superclass
			// handles them.
			case RecyclerView.NO_POSITION:
				result = super.onContextItemSelected(item);
				break;
			default:
				switch (item.getGroupId()) {
					case 1:
						if (wallpaperSupported) {
							permissionRequestCode = 2;
							// Stored before any request so onRequestPermissionsResult can use it.
							pendingItemId = item.getItemId();
							if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
								// True after an earlier denial; the explanation dialog then asks
								// again only if the user presses OK, while Cancel does nothing.
								if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
									String message = getString(R.string.file_save_permission_request);
									DialogInterface.OnClickListener onClickListener =
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which)
												{
													if (which == DialogInterface.BUTTON_POSITIVE)
													{
														ActivityCompat.requestPermissions(Photogallery_1602033378_8781ab6208.this,
															new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
													}
												}
											};
									new AlertDialog.Builder(Photogallery_1602033378_8781ab6208.this)
										.setMessage(message)
										.setPositiveButton(android.R.string.ok, onClickListener)
										.setNegativeButton(android.R.string.cancel, onClickListener)
										.create()
										.show();
								} else {
									// Requests directly with code 2; the wallpaper is set later in
									// onRequestPermissionsResult.
									ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
								}
							} else {
								// Permission already granted, so the wallpaper is set at once.
								setWallpaperFromAsset(pendingItemId);
							}
						}
						break;
					case 2:
						break;
					default:
						result = super.onContextItemSelected(item);
						break;
					// Shares through a content URI built from the provider authority and the asset
					// path, so the asset is not copied to storage.
					case 3:
						if (shareEnabled) {
							Intent share = null;
							if (shareEnabled) {
								share = new Intent(Intent.ACTION_SEND);
								share.setType("image/jpeg");
								String assetPath = getPhotoAssetPath(item.getItemId());
								if (assetPath != "") {
									// For example gallery_0/x.jpg under the gallery folder becomes
									// the provider authority URI followed by that same path.
									Uri loc = Uri.parse("content://com.torvetra.insurance.provider.FileAssetProvider/".concat(assetPath));
									share.putExtra(Intent.EXTRA_STREAM, loc);
									share = Intent.createChooser(share, getString(R.string.share_using));
								} else {
									share = null;
								}
							} else {
								share = null;
							}
							if (share != null) {
								startActivity(share);
							}
						}
						break;
				}
		}
		return result;
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
		
	}
	@Override
	public void onDelayedAdLoad() {
		// Loads the ad into the same placeholder used in onCreate.
		super.onDelayedAdLoad();
		LinearLayout layoutPlaceholder = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, layoutPlaceholder);
	}

	/**
	 * Request code 2 resumes the wallpaper action for pendingItemId; other codes go to the
	 * superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2:
				// An empty result array, as when the request is interrupted, is treated like a
				// denial and nothing happens.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaperFromAsset(pendingItemId);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}
}
