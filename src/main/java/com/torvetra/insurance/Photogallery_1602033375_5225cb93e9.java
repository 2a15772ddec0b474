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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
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

/**
 * The photo gallery index activity, showing the album's thumbnails in a grid.
 */
public class Photogallery_1602033375_5225cb93e9 extends AndromoActivity implements ItemClickListener {

	/**
	 * Wallpaper support, enabled unless the device capability check rules it out.
	 */
	private static boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();

	/**
	 * Photo sharing support is enabled.
	 */
	private static boolean shareEnabled = true;

	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

	/**
	 * The layout type of the activity.
	 * The available options are:
	 * 	#0 : linear list;
	 *  #1 : grid;
	 * Any other value uses the linear list.
	 */
	private static final int LAYOUT_TYPE_GRID = 1;
	/**
	 * onCreate chooses a GridLayoutManager for this value and a LinearLayoutManager for any other.
	 */
	private int layoutType = LAYOUT_TYPE_GRID; // set to 1, for the grid.

	/**
	 * Custom wallpaper change broadcast receiver.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

	/**
	 * The index of the image to set as wallpaper after permission request resolves.
	 */
	private int pendingPosition;

	private int lastPosition = -1;

	/**
	 * Request code for Marshmallow runtime permissions.
	 */
	int permissionRequestCode;

	/**
	 * Theme color, obtained on creation if not yet set.
	 */
	int themeColor = -1;

	/**
	 * True when we've made a request to set wallpaper that we expect to finish, false otherwise.
	 */
	private boolean wallpaperPending = false;

	/*
	 * Column width for the photo grid.
	 */
	private int columnWidth = 0;

	/*
	 * Number of columns in the photo grid.
	 */
	private int spanCount = 0;
	
	/**
	 * The RecyclerView on which the photo gallery is built.
	 */
	protected RecyclerView recyclerView;
	
	/**
	 * The LayoutManager used for the photo gallery.
	 */
	protected RecyclerView.LayoutManager layoutManager;
	
	/**
	 * The GalleryAdapter used to fill the RecyclerView.
	 */
	GalleryAdapter adapter;

    /**
     * Grid index adapter. Extended to make available the context menu capabilities.
     */
	public static final class GalleryAdapter extends RecyclerView.Adapter {
		private ImageCache imageCache = null;
		int filesArrayId = R.array.Photogallery_1602033375_5225cb93e9_photo_index_files;
		private final LayoutInflater inflater;
		Resources resources;

		String[] photoFiles;

		private int thumbnailSize;

		private ItemClickListener clickListener;

		/**
		 * The ViewHolder class.
		 * Used to set the parameters used in generating the entries in the RecyclerView grid.
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder
		implements View.OnClickListener, View.OnCreateContextMenuListener {
			private ItemClickListener clickListener;
			ImageView thumbnail = null;
			
			/**
			 * ViewHolder constructor.
			 * @param v a View element representing an entry in the RecyclerView grid.
			 * @param itemSize the size of each item in the RecyclerView grid.
			 * @param clickListener an ItemClickListener object used on tap/OnClick events.
			 */
			public PhotoViewHolder(View v, int itemSize, ItemClickListener clickListener) {
				super(v);
				
				this.clickListener = clickListener;
				v.setOnClickListener(this);
				
				// The context menu is attached only when at least one action is available, so a
				// long press never opens an empty menu.
				if (wallpaperEnabled || shareEnabled) {
					v.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView)v.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Thumbnails are square, with each side equal to the column width computed in
					// onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
				}
			}

			/**
			 * Handles the OnClick event for the RecyclerView item.
			 */
			@Override
			public final void onClick(View v) {
				if (clickListener != null) {
					int position = getAdapterPosition();
					clickListener.onItemClick(position);
				}
			}

			/**
			 * Handles the OnCreateContextMenu event for the RecyclerView item.
			 */
			@Override
			public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
			    int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					// Because the position is stored as the menu item id, onContextItemSelected
					// knows which photo was long-pressed without any extra state.
					menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
				}
			}
		}

		/**
		 * GalleryAdapter constructor.
		 * @param context context to use for building resource and layout IDs.
		 * @param thumbnailSize the size of the thumbnails to display.
		 */
		public GalleryAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
			this.inflater = LayoutInflater.from(context);
			imageCache = com.torvetra.insurance.ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(filesArrayId);
			this.thumbnailSize = thumbnailSize;
			this.clickListener = clickListener;
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		/**
		 * Gets the ViewHolder corresponding to the bound item.
		 */
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
			PhotoViewHolder holder = (PhotoViewHolder) vh;
			if (holder != null && holder.thumbnail != null) {
					// Thumbnails come from the index file array, while wallpaper and share use
					// photo_files through getPhotoAssetPath. Both resolve under the same asset
					// folder.
					String imageUrl = "Photogallery_1602033375_5225cb93e9/gallery_2/" + photoFiles[position];

					ImageLoadCallback callback = new ImageLoadCallback(holder.thumbnail, imageUrl);
					// The tag records the URL this recycled view is waiting for. When the cache
					// returns a drawable at once, the tag is cleared because no load remains
					// pending.
					holder.thumbnail.setTag(imageUrl);
					BitmapDrawable drawable = imageCache.getDrawable(imageUrl, callback);
					if (drawable != null) {
						holder.thumbnail.setImageDrawable(drawable);
						holder.thumbnail.setTag(null);
					}
			}
		}

		/**
		 * Creates the ViewHolder corresponding to the bound item.
		 */
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				// RecyclerView attaches the row itself, so the inflated view is not added to the
				// parent here.
				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
				return new PhotoViewHolder(v, thumbnailSize, clickListener);
		}
	}

	/**
	 * Copies the specified asset to the specified file on the local file system.
	 *
	 * @param afd the descriptor of the asset to copy.
	 * @param outFile the File object to write the file to.
	 * @throws IOException if an IO error occurs.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File outFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			final byte[] buff = new byte[8192];
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(outFile));

			int read = 0;

			// read returns -1 at the end of the stream. Only the bytes actually read are written,
			// so the last partial chunk is copied exactly.
			while ((read = in.read(buff)) != -1) {
				out.write(buff, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) in.close();
				// Closing the buffered output stream flushes what is left in the buffer. A failure
				// here is rethrown, so the caller does not treat the copy as finished.
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Returns a media store Uri for the specified file.
	 * If the file is already known to the media store, its existing Uri is returned;
	 * otherwise, if the file exists, a new media store entry is inserted for it.
	 * If the file does not exist, null is returned.
	 *
	 * @param context the current Context.
	 * @param file the File to look for in the media store.
	 * @return the media store Uri of the file, or null.
	 */
	private static Uri getMediaUri(Context context, File file) {
		String path = file.getAbsolutePath();
		Cursor c = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.ImageColumns._ID },
				MediaStore.Images.ImageColumns.DATA + "=? ",
				new String[] { path }, null);
		// An existing row for the same path is reused, so saving the same path again does not add
		// a duplicate media store entry. A row is inserted only when the file exists; otherwise
		// the result is null and the chooser is skipped.
		try {
			if (c != null && c.moveToFirst()) {
				final int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
				return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
			} else {
				if (file.exists()) {
					final ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DATA, path);
					return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				} else {
					return null;
				}
			}
		} finally {
			if (c != null) c.close();
		}
	}
	/**
	 * Saves the specified photo asset to the public Pictures directory, in the app's folder.
	 *
	 * @param wallpaperPhotoId the ID of the photo to save.
	 * @param forWallpaper whether the file will be used as wallpaper, in which case it is named "wallpaper".
	 * @return the file Uri of the saved photo, or null.
	 */
	private Uri saveWallpaperFile(int wallpaperPhotoId, boolean forWallpaper) {

		String assetPathOrUrl = getPhotoAssetPath(wallpaperPhotoId);
		Uri sourceUri = null;
		if (assetPathOrUrl != "") {
			sourceUri = Uri.parse(assetPathOrUrl);
		}
		File outFile = null;
		Uri gUri;
		if (sourceUri != null) {
			String dirPath = null;
			{
				File dir = null;
				String lastFragment = sourceUri.getLastPathSegment();
				String wFileSuffix = lastFragment != null && lastFragment.lastIndexOf(".") >= 0 ? lastFragment.substring(lastFragment.lastIndexOf(".")) : "";
				String wFileName = lastFragment;
				// Wallpaper copies are named "wallpaper" plus the photo's extension including the
				// dot. For example, "p1.png" gives "wallpaper.png".
				if (forWallpaper) {
					if (lastFragment != null && !"".equals(lastFragment)) {
						wFileSuffix = lastFragment.lastIndexOf(".") >= 0 ? lastFragment.substring(lastFragment.lastIndexOf(".")) : "";
						wFileName = "wallpaper";
					} else {
						wFileName = "wallpaper";
						wFileSuffix = ".jpg";
					}
				} else {
					if (lastFragment == null || "".equals(lastFragment)) {
						wFileName = "image";
						wFileSuffix = ".jpg";
					}
				}
				// getExternalStoragePublicDirectory exists from API 8. Older builds assemble the
				// same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dir = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES),
							java.io.File.separator + "Girl Wallpaper HD Offline");
				} else {
					dir = new File(Environment.getExternalStorageDirectory()
							+ java.io.File.separator + "Pictures" + java.io.File.separator
							+ "Girl Wallpaper HD Offline");
				}
				if (!dir.exists()) {
					dir.mkdirs();
				}
				dirPath = dir.getAbsolutePath();
				// Only build URI if the directory is not null.
				if (dirPath != null) {
					dirPath = makeUniqueFileUri(dirPath, wFileName, wFileSuffix);
				}
			}
			// Only parse URI if it is not null.
			if (dirPath != null) {
				gUri = Uri.parse(dirPath);
				if (gUri != null) {
					outFile = new File(gUri.getPath());
				}
			} else {
				gUri = null;
			}

			if (outFile != null) {
				// Copy the asset to the file and have the media scanner pick it up.
				try {
					AssetManager am = getResources().getAssets();
					AssetFileDescriptor afd = am.openFd(assetPathOrUrl);
					copyAssetToFile(afd, outFile);
					// The media scan runs asynchronously. getMediaUri therefore inserts a media
					// store row itself when the scan has not added one yet.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, gUri));
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}
		} else {
			gUri = null;
		}
		return gUri;
	}

	/**
	 * Returns a file Uri string for the specified filename and suffix in the specified directory.
	 * If there is already a file or directory with the same name, then a number is appended to produce a unique name.
	 *
	 * @param dirPath the directory path.
	 * @param fileName the filename.
	 * @param fileSuffix the filename suffix.
	 * @return a file Uri string that is unique within the specified directory.
	 */
	private static String makeUniqueFileUri(String dirPath, String fileName, String fileSuffix) {
		// Here the second argument is the base name and the third the extension, as
		// saveWallpaperFile passes them. With "wallpaper" and ".jpg", the tries are wallpaper.jpg,
		// then wallpaper1.jpg, then wallpaper2.jpg, and so on until no file or directory exists
		// with that name.
		String wUniqueFileName = fileName + fileSuffix;
		String wUriFileName = "file://" + dirPath + java.io.File.separator + wUniqueFileName;

		int i = 0;
		for (File file = new File(dirPath, wUniqueFileName); file.exists(); file = new File(dirPath, wUniqueFileName)) {
			i++;
			wUniqueFileName = fileName + i + fileSuffix;
			wUriFileName = "file://" + dirPath + java.io.File.separator + wUniqueFileName;
		}

		return wUriFileName;
	}

	/**
	 * Returns the correct asset path to the item with the specified ID in the photo gallery.
	 * Returns an empty string if the picture ID does not have a matching asset defined.
	 *
	 * @param photoId the ID of the picture to find a corresponding asset for.
	 * @return the path of the corresponding asset in the assets directory, or an empty string.
	 */
	private String getPhotoAssetPath(int photoId) {
		Resources resources = getResources();
		// Adapter positions index this array and the photo_index_files array shown in the grid
		// alike. The two arrays must list the same photos in the same order, and this one must be
		// at least as long.
		final String[] photoFiles = resources.getStringArray(R.array.Photogallery_1602033375_5225cb93e9_photo_files);
		String assetPathOrUrl = "";
		if (!"".equals(photoFiles[photoId])) {
			assetPathOrUrl = "Photogallery_1602033375_5225cb93e9/gallery_2/" + photoFiles[photoId];
		}
		return assetPathOrUrl;
	}

	/**
	 * Sets a photo as the system wallpaper.
	 * @param wallpaperPhotoId the ID of the photo to set as wallpaper.
	 */
	private void setWallpaper(int wallpaperPhotoId) {
		if (wallpaperEnabled) {
			// From API 9 on, or when the fallback asks for it, the user picks the app that sets
			// the wallpaper. Older devices stream the asset straight to WallpaperManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.requiresChooser()) {
				// Ask the user to choose an app to set the wallpaper.
				setWallpaperViaChooser(wallpaperPhotoId);
			} else {
				String assetPathOrUrl = getPhotoAssetPath(wallpaperPhotoId);
				if (assetPathOrUrl != "") {
					try {
						// The flag is raised before setStream so that the ACTION_WALLPAPER_CHANGED
						// broadcast that follows shows the success toast. An IOException clears it
						// again.
						wallpaperPending = true;
						AssetManager am = getResources().getAssets();
						InputStream is = am.open(assetPathOrUrl);
						try {
							WallpaperManager.getInstance(this).setStream(is);
						} finally {
							is.close();
						}
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Sets a photo as the system wallpaper, using an app chooser UI.
	 * @param wallpaperPhotoId the ID of the photo to set as wallpaper.
	 */
	private void setWallpaperViaChooser(int wallpaperPhotoId) {
		if (wallpaperEnabled) {
			String assetPathOrUrl = getPhotoAssetPath(wallpaperPhotoId);
			// Only do the following if we didn't fail to get a valid asset path or URL.
			if (assetPathOrUrl != "") {
				// The forWallpaper argument is always true here, because this branch runs only
				// when wallpaperEnabled is set.
				Uri galleryUri = saveWallpaperFile(wallpaperPhotoId, wallpaperEnabled);
				if (galleryUri == null) {
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					return;
				}
				// Look up or create the media store entry for the saved file.
				Uri contentUri = getMediaUri(this, new File(galleryUri.getPath()));
				if (contentUri != null) {
					Intent wIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					wIntent.setDataAndType(contentUri, "image/*");
					wIntent.putExtra("mimeType", "image/*");
					// These flags let whichever app the user picks open the content Uri.
					wIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooser = Intent.createChooser(wIntent, getString(R.string.set_as_chooser_title));
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						// This path runs when no installed app handles ACTION_ATTACH_DATA.
						if (WallpaperFallback.isAvailable()) {
							WallpaperFallback.showFallback(this);
						} else {
							try {
								if (assetPathOrUrl != "") {
									try {
										wallpaperPending = true;
										AssetManager am = getResources().getAssets();
										InputStream is = am.open(assetPathOrUrl);
										try {
											WallpaperManager.getInstance(this).setStream(is);
										} finally {
											is.close();
										}
										getActivityTitleForAnalytics();
									} catch (IOException e2) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException e2) {
								// ignore the failure
							}
						}
					}
				}
			}
		}
	}

	/**
	 * A broadcast receiver that receives the intent for wallpaper change broadcast.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// The broadcast arrives for every wallpaper change, including those made by other
			// apps. The flag limits the toast to changes started here and makes it show once.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	};
	
	/**
	 * The onItemClick function. Called from the ItemClickListener interface.
	 * 
	 * Called when the user taps a photo.
	 * @param position the index of the image that was tapped.
	 */
	@Override
	public final void onItemClick(int position) {
		// Launch the detail activity, with the selected position as an extra.
		try {
			// The detail activity is looked up by name. If the class is absent, a tap does
			// nothing.
			Class<?> clazz = Class.forName("com.torvetra.insurance.Photogallery_1602033375_5225cb93e9_Content");
			Intent intent = new Intent(Photogallery_1602033375_5225cb93e9.this, clazz);
			// If the detail activity is already on the back stack, the activities above it are
			// cleared and that instance is reused.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {
			// the detail activity is not available, so there is nothing to open
		}
	}	

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1602033375_5225cb93e9_activity_title);
    }

	/**
	 * Returns a short descriptive type of the current activity for use in analytics.
	 *
	 * @return the activity type to use in screen tracking.
	 */
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	/**
	 * Specifies whether this activity handles a custom window color.
	 * @return TRUE if it does, FALSE otherwise.
	 */
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		Resources resources = getResources();
		return resources.getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Returns whether this activity is a detail activity.
	 *
	 * @return whether this is a detail activity.
	 */
	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return activityHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

	/**
	 * Handle a long touch contextual menu event by showing a contextual menu for a photo.
	 *
	 * @param item the menu selection.
	 * @return TRUE if we handled the event, FALSE otherwise.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id carries the adapter position and the group id carries the action, both set
		// in onCreateContextMenu: group 1 is wallpaper and group 3 is share. NO_POSITION means the
		// holder was no longer bound, so the event goes to the superclass.
		int position = item.getItemId();
	    if (position == RecyclerView.NO_POSITION) {
	        return super.onContextItemSelected(item);
	    }

		int groupId = item.getGroupId();

		switch (groupId) {
			case 1:
				if (wallpaperEnabled) {
					// This code and the literal 2 passed below must both match case 2 in
					// onRequestPermissionsResult. Both request paths resume there with
					// pendingPosition, which must be stored before the request is made.
					permissionRequestCode = 2;
					pendingPosition = position;
					// Setting the wallpaper copies the photo into public Pictures storage, so it
					// goes ahead at once only when write permission is already granted. Otherwise
					// it continues after the permission result.
					if (android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						boolean shouldRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
						if (shouldRequest) {
							String message = getString(R.string.file_save_permission_request);
							final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
								@Override
								public final void onClick(DialogInterface dialogInterface, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {
										ActivityCompat.requestPermissions(Photogallery_1602033375_5225cb93e9.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
									}
								}
							};
							new android.support.v7.app.AlertDialog.Builder(this)
									.setMessage(message)
									.setPositiveButton(android.R.string.ok, okListener)
									.setNegativeButton(android.R.string.cancel, okListener)
									.create()
									.show();
						} else {
							ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
						}
					} else {
						setWallpaper(pendingPosition);
					}
				}
				return true;
			case 2:
				return true;
			case 3:
				if (shareEnabled) {
					Intent intent = null;

					if (shareEnabled) {
						intent = new Intent(Intent.ACTION_SEND);
						intent.setType("image/jpeg");

						String assetPathOrUrl = getPhotoAssetPath(position);

						if (assetPathOrUrl != "") {
								// Sharing points at the asset through the app's content provider,
								// so nothing is copied to storage and no write permission is
								// needed. The MIME type is always image/jpeg.
								intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.torvetra.insurance.provider.FileAssetProvider/" + assetPathOrUrl ));
								
								intent = Intent.createChooser(intent, getString(R.string.share_using));
						} else {
							intent = null;
						}
					}
					if (intent != null) {
						startActivity(intent);
					}
				}
				return true;
			default:
		}

		return super.onContextItemSelected(item);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Register to be notified if the wallpaper changes.
        IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // This receiver is unregistered in onDestroy. Registration and unregistration must stay
        // paired in these two callbacks, because unregistering a receiver that was never
        // registered throws.
        registerReceiver(wallpaperReceiver, wallpaperIntentFilter);
		
		// Obtain the theme color if none is set yet.
		if (themeColor == -1) {
			themeColor = LayoutHelper.getThemeColor(this);
		}

		setToolbarTitle(R.string.Photogallery_1602033375_5225cb93e9_activity_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {

			// Get the dimension of the screen
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			// Calculate the number of Columns/dimension of each item based on
			// the dimension of the screen
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / columnWidth;
			if (spanCount < ((double) display.getWidth() / (double) columnWidth)) {
				++spanCount;
			}
			columnWidth = display.getWidth() / spanCount;
	        recyclerView.setHasFixedSize(true);

			switch (layoutType) {
				case LAYOUT_TYPE_GRID:
					layoutManager = new GridLayoutManager(this, spanCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
			}
			recyclerView.setLayoutManager(layoutManager);
			adapter = new GalleryAdapter(this, columnWidth, this);

			// Spacing between cells applies only to the grid layout. The linear list gets none.
			int spacingInPixels = LAYOUT_TYPE_GRID == layoutType ? 4 : 0;
			if (spacingInPixels > 0) {
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, spacingInPixels));
			}

			recyclerView.setAdapter(adapter);
		}
		
		// Load and display the ad.
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		// Load and display the ad.
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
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

	/**
	 * Handles Android Marshmallow's runtime permission result.
	 * @param requestCode the request code for the permission request.
	 * @param permissions the permissions that were requested.
	 * @param grantResults the result codes for the requests.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 &&
				    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaper(pendingPosition);
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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

	/**
	 * Sets activity content view.
	 */
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
}
