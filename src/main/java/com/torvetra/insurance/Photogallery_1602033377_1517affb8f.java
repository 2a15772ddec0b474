/*
 * Shows a grid of photo thumbnails that are bundled as app assets, and lets the user open a photo,
 * set it as wallpaper, or share it. PhotoIndexAdapter builds the grid cells, and each
 * PhotoViewHolder forwards taps to onItemClick and builds a long-press menu whose group id picks
 * the action and whose item id carries the adapter position. Setting a wallpaper first checks the
 * storage write permission, keeping the position in pendingPosition until the permission result
 * arrives. It then either streams the asset straight into WallpaperManager or copies it to the
 * public Pictures folder and offers it through a chooser. wallpaperPending links a wallpaper
 * request to the later WALLPAPER_CHANGED broadcast that shows the success toast.
 */
package com.torvetra.insurance;

import android.annotation.TargetApi;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
 * Acts as its own ItemClickListener, so the adapter's taps come back to onItemClick with the
 * tapped position.
 */
public class Photogallery_1602033377_1517affb8f extends AndromoActivity implements ItemClickListener {
  /**
   * These flags are static so that the static nested PhotoViewHolder can read them when it decides
   * whether to offer a context menu and which entries to add; wallpaper is switched off on devices
   * that report no wallpaper support.
   */
  private static boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported(),
                                       shareEnabled = true;
  
  private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();
   protected RecyclerView recyclerView;
  PhotoIndexAdapter adapter;
  protected RecyclerView.LayoutManager layoutManager;
  int themeColor = -1;
  private int selectedIndex = -1;
  /**
   * permissionRequestCode and pendingPosition hold the wallpaper request across the permission
   * dialog, because the permission result callback carries only the request code and not the photo
   * position.
   */
  private int permissionRequestCode;
  private int pendingPosition;

  /**
   * Set just before a wallpaper stream is written and cleared either by WallpaperChangeReceiver or
   * when writing fails, so a success toast appears only for a change this screen started.
   */
  private boolean wallpaperPending = false;
  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
  /**
   * layoutMode 1 selects the grid layout in onCreate and 0 a single-column list; itemSize and
   * spanCount are computed in onCreate from the display size.
   */
  private int itemSize = 0,
              spanCount = 0,
              layoutMode = 1;

  /**
   * Saves a photo to an external directory and returns a Uri to it
   */
  private Uri prepareWallpaperUri(int position, boolean isWallpaper) {
    // Copies the asset for the given position into a public Pictures subfolder and returns a file
    // Uri to the copy, or null when the path is empty, the copy fails or no output file can be
    // formed.
    String fileName = getPhotoPath(position);
    if(fileName != "") {
      Uri contentUri = Uri.parse(fileName);
      if(contentUri != null) {
        String outputName = contentUri.getLastPathSegment();
        // The extension is everything from the last dot onward, so a last segment of "beach.png"
        // gives ".png", and a segment with no dot gives no extension.
        String outputExtension = outputName != null && outputName.lastIndexOf(".") >= 0 ? outputName.substring(outputName.lastIndexOf(".")) : "";
        // For a wallpaper the base name is always replaced by "wallpaper" and only the source
        // extension is kept, so "beach.png" becomes "wallpaper.png"; a missing name falls back to
        // ".jpg".
        if(isWallpaper) {
          if(outputName == null || "".equals(outputName)) {
            outputName = "wallpaper";
            outputExtension = ".jpg";
          } else {
            outputExtension = outputName.lastIndexOf(".") >= 0 ? outputName.substring(outputName.lastIndexOf(".")) : "";
            outputName = "wallpaper";
          }
        } else {
          if(outputName == null || "".equals(outputName)) {
            outputName = "image";
            outputExtension = ".jpg";
          }
        }
        // The public Pictures directory constant needs API level 8, so older devices build the
        // same folder by hand under the external storage root.
        File subDir;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
          subDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Girl Wallpaper HD Offline"
          );
        else
          subDir = new File(Environment.getExternalStorageDirectory(),
                            File.separator + "Pictures" + File.separator + "Girl Wallpaper HD Offline"
          );
        // The result of mkdirs is not checked; if the folder cannot be made, the later
        // FileOutputStream fails and the IOException path returns null.
        if(!subDir.exists())
          subDir.mkdirs();
        String outputPath = subDir.getAbsolutePath();
        // Picks a name that is not yet taken in the folder, so earlier saved wallpapers are never
        // overwritten.
        if(outputPath != null)
          outputPath = makeUniqueFileUri(outputPath, outputName, outputExtension);

        Uri outputUri = null;
        File outputFile = null;
        if(outputPath != null) {
          outputUri = Uri.parse(outputPath);
          if(outputUri != null)
            outputFile = new File(outputUri.getPath());
        }
        if(outputFile != null) {
          try {
            // openFd reads the asset through a file descriptor, which works only for assets stored
            // uncompressed in the package; otherwise it throws an IOException and the method
            // returns null.
            AssetFileDescriptor afd = getResources().getAssets().openFd(fileName);
            copyAssetToFile(afd, outputFile);
            // Asks the media scanner to index the new file, so that gallery apps and the
            // MediaStore query in findOrInsertMediaUri can see it.
            sendBroadcast(
                new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
          } catch (IOException ex) {
            ex.printStackTrace();
            return null;
          }
        }
        return outputUri;
      }
    }
    return null;
    
  }

  /**
   *  Finds or creates a Uri for use with MediaProvider
   */
  private static Uri findOrInsertMediaUri(Context context, File file) {
    // Returns a content Uri for the file: it reuses an existing MediaStore row whose DATA column
    // equals the absolute path, otherwise it inserts a new row, and it gives null when the file
    // does not exist.
    String absolutePath = file.getAbsolutePath();
    ContentResolver cr = context.getContentResolver();
    Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[]{MediaStore.Images.Media._ID},
        MediaStore.Images.Media.DATA + "=? ",
        new String[] { absolutePath }, null);
    try {
      // Only the first matching row is used, so duplicate rows for the same path resolve to
      // whichever the provider returns first.
      if (cursor != null && cursor.moveToFirst()) {
        int index = cursor.getColumnIndex(MediaStore.Images.Media._ID);
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            String.valueOf(cursor.getInt(index)));
      }
    } finally {
      // The cursor is closed in finally, so it is released both on the early return and when no
      // row matched.
      if (cursor != null)
        cursor.close();
    }
    if (file.exists()) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.DATA, absolutePath);
      return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    return null;
  }

    /**
     * Return a unique file uri that has the fileName and fileExtension provided
     * in the path, numbering the name when needed, e.g. name1, name2.
     */
  private static String makeUniqueFileUri(String fileDirectory,
                                          String fileName, String fileExtension) {
    // The unnumbered name is tried first, then a counter is inserted before the extension: if
    // "wallpaper.jpg" and "wallpaper1.jpg" exist, the loop stops at "wallpaper2.jpg".
    String newFileName = fileName + fileExtension;
    File newFile = new File(fileDirectory, newFileName);
    int fileCount = 0;
    while(newFile.exists()) {
      fileCount++;
      newFileName = fileName + fileCount + fileExtension;
      newFile = new File(fileDirectory, newFileName);
    }
    // The result is a file-scheme string, which the caller parses back with Uri.parse and turns
    // into a File through getPath.
    return "file://" + fileDirectory + File.separator + newFileName;
  }

    /**
     * Copies a file from assets dir to a container specified by target
     */
  private static void copyAssetToFile(AssetFileDescriptor afd, File target) throws IOException {
    InputStream sourceStream = null;
    OutputStream targetStream = null;
    try {
      // Copies in 8192-byte chunks and writes only the count that each read returned, so the last,
      // partial chunk is not padded.
      byte[] buffer = new byte[8192];
      sourceStream = new BufferedInputStream(afd.createInputStream());
      targetStream = new BufferedOutputStream(
                     new FileOutputStream(target));
      int length;
      while((length = sourceStream.read(buffer)) != -1)
        targetStream.write(buffer, 0, length);
    } catch(IOException ex) {
      ex.printStackTrace();
      throw ex;
    } finally {
      // Both streams are closed in finally whether the copy succeeded or not, and a failure while
      // closing is rethrown to the caller like a copy failure.
      try {
        if(sourceStream != null)
          sourceStream.close();
        if(targetStream != null)
          targetStream.close();
      } catch(IOException ex) {
        ex.printStackTrace();
        throw ex;
      }
    }
  }
   /**
    * Maps a grid position to the asset path of the full-size photo, using the photo_files array
    * and not the thumbnail array the adapter uses; an empty array entry gives an empty string, and
    * a position past the end of the array throws.
    */
   private String getPhotoPath(int position) {
     Resources res = getResources();
     String[] fileNames = res.getStringArray(R.array.Photogallery_1602033377_1517affb8f_photo_files);
     if(!"".equals(fileNames[position]))
       return  "Photogallery_1602033377_1517affb8f/gallery_4/" + fileNames[position];
     return "";
   }

  /**
   * Sets the photo at the position as wallpaper, and does nothing when wallpaper support is off.
   */
  private void setWallpaper(int position) {
    
    if( !wallpaperEnabled ) return;
    // Only on releases before Gingerbread, and when the fallback does not require a chooser, is
    // the asset streamed directly into WallpaperManager; every other case goes through the system
    // "set as" chooser.
    if( (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) &&
          !WallpaperFallback.requiresChooser()) {
      String fileName = getPhotoPath(position);
      if(fileName != "") {
        try {
          // The flag is raised before setStream so that the WALLPAPER_CHANGED broadcast the change
          // sends is matched to this request; the catch lowers it again.
          wallpaperPending = true;
          InputStream source = getResources().getAssets().open(fileName);
          WallpaperManager wm = WallpaperManager.getInstance(this);
          try {
            wm.setStream(source);
          } finally {
            source.close();
          }
          getActivityTitleForAnalytics();
        } catch(IOException ex) {
          wallpaperPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
      }
    }
    else
      setWallpaperViaIntent(position);
  }

    /**
     * Copies the photo to shared storage, resolves a MediaStore Uri for the copy and opens a
     * chooser of apps that can take the image as an attachment, such as a wallpaper setter.
     */
    private void setWallpaperViaIntent(int position) {
      if( !wallpaperEnabled ) return;
      String fileName = getPhotoPath(position);
      if( fileName != "" ) {
        Uri outputUri = prepareWallpaperUri(position, wallpaperEnabled);
        if(outputUri == null) {
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          return;
        }
        // The chooser needs a content Uri, so the file Uri of the copy is looked up in or added to
        // MediaStore; when this gives null, no chooser is shown.
        Uri imageUri = findOrInsertMediaUri(this, new File(outputUri.getPath()));
        if(imageUri != null) {
          Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
          setAsIntent.setDataAndType(imageUri, "image/*");
          setAsIntent.putExtra("mimeType", "image/*");
          // These flags let the app the user picks read and write the MediaStore entry through the
          // Uri it receives.
          setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          setAsIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          Intent chooserIntent = Intent.createChooser(setAsIntent,
                                 getString(R.string.set_as_chooser_title));
          // NEW_TASK starts the chosen app in its own task rather than on top of this activity's
          // back stack.
          chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getActivityTitleForAnalytics();
          try {
            startActivity(chooserIntent);
          } catch(ActivityNotFoundException ex) {
            // When no app can handle the intent, the wallpaper fallback is shown if it is
            // available; otherwise the asset is written straight into WallpaperManager, as in
            // setWallpaper.
            if(WallpaperFallback.isAvailable()) {
              WallpaperFallback.showFallback(this);
              return;
            }
            try {
              if(fileName != "") {
                try {
                  wallpaperPending = true;
                  InputStream source = getResources().getAssets().open(fileName);
                  WallpaperManager wm = WallpaperManager.getInstance(this);
                  try {
                    wm.setStream(source);
                  } finally {
                    source.close();
                  }
                  getActivityTitleForAnalytics();
                } catch(IOException iox) {
                  wallpaperPending = false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
              }
            } catch(NullPointerException npx) {
              return;
            }
          }
        }
      }
    }

    @Override
    public final void onItemClick(int position) {
      // The detail screen is looked up by class name at run time, so when that class is not
      // present the tap simply does nothing.
      Intent contentIntent;
      final String activityClassName = "com.torvetra.insurance.Photogallery_1602033377_1517affb8f_Content";
      try {
        Class<?> activityClass = Class.forName(activityClassName);
        contentIntent = new Intent(this, activityClass);
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The detail screen receives the tapped adapter position under "index_position"; CLEAR_TOP
        // reuses an existing instance of it in the back stack.
        contentIntent.putExtra("index_position", position);
        ActivityLauncher.launch(this, contentIntent);
      } catch(ClassNotFoundException cnfe) {
        // no content activity to open
      }
    }
  /**
   * Gets the title of the activity for reporting to the Analytics tracker.
   *
   * @return The title of the activity.
   */
  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Photogallery_1602033377_1517affb8f_activity_title);
  }

  /**
   * Gets the type of the activity for reporting to the Analytics tracker.
   *
   * @return The type of the activity.
   */
  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo Index";
  }

  /**
   * Indicates whether custom colors provided for the window are handled.
   *
   * @return Always false.
   */
  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  /**
   * Gets the parent class names.
   *
   * @return The parent class names.
   */
  @Override
  public String[] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }

  /**
   * Indicates whether this activity is a detail activity.
   *
   * @return True for a detail activity, false otherwise.
   */
  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  /**
   * Indicates whether you should show the parent activity.
   *
   * @return True if the parent activity exists and is reachable; false otherwise.
   */
  @Override
  protected boolean isParentReachable() {
    return navigationHelper.isParentReachable(this, "material");
  }

  /**
   * Indicates whether to show the toolbar.
   *
   * @return True to show the toolbar, false otherwise.
   */
  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  /**
   * Respond to the user pressing the Back button on the device.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Handles user selections for context menu items
   * @param item Menu item selected
   * @return True if the item selection event has been consumed.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // The item id is the adapter position set in PhotoViewHolder.onCreateContextMenu, and the
    // group id selects the action: 1 for wallpaper, 3 for share.
    int position = item.getItemId();
    // getAdapterPosition returns NO_POSITION when the cell was detached while the menu was open,
    // so such items are passed on to the base class.
    if(position == RecyclerView.NO_POSITION) return super.onContextItemSelected(item);
    switch(item.getGroupId()) {
      case 1:
        if(wallpaperEnabled) {
          // Request code 2 must match the case in onRequestPermissionsResult, which then calls
          // setWallpaper with pendingPosition.
          permissionRequestCode = 2;
          pendingPosition = position;
          if(android.support.v4.content.ContextCompat.checkSelfPermission(Photogallery_1602033377_1517affb8f.this, "android.permission.WRITE_EXTERNAL_STORAGE") !=
              PackageManager.PERMISSION_GRANTED) {
            // When the system says to explain the request, a dialog is shown first, and only its
            // OK button starts the permission request; Cancel leaves the wallpaper unset.
            if(android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(Photogallery_1602033377_1517affb8f.this,
               "android.permission.WRITE_EXTERNAL_STORAGE")) {
              final int requestCode = permissionRequestCode;
              String message = getString(R.string.file_save_permission_request);
              DialogInterface.OnClickListener listener =
                new DialogInterface.OnClickListener() {
                  @TargetApi(23)
                  public final void onClick(DialogInterface di, int which) {
                    if(which == DialogInterface.BUTTON_POSITIVE) {
                      android.support.v4.app.ActivityCompat.requestPermissions(
                                      Photogallery_1602033377_1517affb8f.this,
                                      new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                      requestCode);
                    }
                  }
                };
              new android.support.v7.app.AlertDialog.Builder(Photogallery_1602033377_1517affb8f.this)
                  .setMessage(message)
                  .setPositiveButton(android.R.string.ok, listener)
                  .setNegativeButton(android.R.string.cancel, listener)
                  .create()
                  .show();
            } else {
              android.support.v4.app.ActivityCompat.requestPermissions(Photogallery_1602033377_1517affb8f.this,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                2);
            }
          } else
            setWallpaper(position);
        }
        break;
      case 2:
         break;
      case 3:
        // Sharing sends a content Uri that points at the asset path through the app's own file
        // provider, so no copy is written to storage first.
        if(shareEnabled) {
          Intent intent = null;
          if(shareEnabled) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            String fileName = getPhotoPath(position);
            if(fileName != "")
              intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.torvetra.insurance.provider.FileAssetProvider/" + fileName));
            else {
              intent = null;
              // An empty asset path ends the share with no chooser shown, and the item still
              // counts as handled.
              break;
            }
            intent = Intent.createChooser(intent, getString(R.string.share_using));
          }
          if(intent != null)
            startActivity(intent);
        }
        break;
      default:
        return super.onContextItemSelected(item);
    }
    return true;
  }

  /**
   * Called when the activity starts.
   * @param savedInstanceState Contains activity state data from when the activity was last
   * active. This value is null if there is no saved state.
   */
    @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The receiver is registered here and unregistered in onDestroy, so a wallpaper change is
    // heard for the whole life of the activity.
    final String wallpaperChangedAction = "android.intent.action.WALLPAPER_CHANGED";
    IntentFilter wallpaperFilter = new IntentFilter(wallpaperChangedAction);
    registerReceiver(wallpaperReceiver, wallpaperFilter);
    // -1 marks a theme color not yet loaded.
    if(themeColor == -1)
      themeColor = LayoutHelper.getThemeColor(this);
    setToolbarTitle(R.string.Photogallery_1602033377_1517affb8f_activity_title);
    recyclerView = (RecyclerView)findViewById(R.id.recycler);

    if(recyclerView != null) {
      // The cell size is a third of the shorter screen side, and the column count is rounded up so
      // the cells fill the width: on a 1920 by 1080 display, itemSize is 360, 1920 / 360 gives 5,
      // which is below 5.33, so spanCount becomes 6 and the cells shrink to 1920 / 6 = 320.
      Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
      itemSize = Math.min(display.getWidth()/3, display.getHeight()/3);
      spanCount = (display.getWidth()/itemSize);
      if(spanCount < (double)display.getWidth()/(double)itemSize)
        spanCount++;
      // On a 1080 by 1920 display the division is exact, 1080 / 360 = 3 columns, and itemSize
      // stays 360.
      itemSize = display.getWidth() / spanCount;
      recyclerView.setHasFixedSize(true);
      // Any mode other than 1 falls back to a single-column linear list.
      switch(layoutMode) {
        case 0:
          layoutManager = new LinearLayoutManager(this);
          break;
        case 1:
          layoutManager = new GridLayoutManager(this, spanCount);
          break;
        default:
          layoutManager = new LinearLayoutManager(this);
      }
      recyclerView.setLayoutManager(layoutManager);
      adapter = new PhotoIndexAdapter(this, itemSize, this);
      // Spacing between cells is added only in grid mode.
      if(layoutMode == 1)
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
      recyclerView.setAdapter(adapter);

    }
  
    // Asks for the ad to load in the content ad container; onDelayedAdLoad makes the same call
    // again for ads that are set to appear later.
    AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout));
    
  }

  /**
   * Initializes the Options Menu.
   * @param menu The Options Menu.
   * @return True if you want the menu to be displayed, false if it is to remain hidden.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Loads ads that are set to display after a delay.
   */
  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout));
  }
  
  /**
   * Unregisters the wallpaper change receiver.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(wallpaperReceiver);
  }

  /**
   * Handles selections made to options menu items.
   * @param item Options menu item selected.
   * @return True if the item selection event has been consumed.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    
  }

  /**
   * Permission Request Result
   */
  @TargetApi(23)
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions,
                                         int[] grantResults) {
    // Only code 2, the wallpaper storage request, is handled here; a grant runs the pending
    // wallpaper action and a denial or empty result does nothing.
    switch(requestCode) {
      case 2:
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          setWallpaper(pendingPosition);
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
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

  /**
   * Sets the activity's layout.
   */
  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_index_main);
  }

    /**
     * Shows the success toast once for each pending request and then clears the flag, so wallpaper
     * changes made by other apps stay silent.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
      @Override
      public final void onReceive(Context context, Intent intent) {
        if(wallpaperPending) {
          Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
          wallpaperPending = false;
        }
      }
    }


  /**
   * Binds one grid cell per entry of the thumbnail array, sized to itemSize, and loads each
   * thumbnail through the shared ImageCache.
   */
  public static final class PhotoIndexAdapter extends RecyclerView.Adapter {
      int thumbnailArrayId = R.array.Photogallery_1602033377_1517affb8f_photo_index_files;
      String[] fileNames;
      Resources resources;
      private ImageCache imageCache = null;
      private final LayoutInflater inflater;
      private int itemSize;
      private ItemClickListener clickListener;
      public PhotoIndexAdapter(Context context, int itemSize, ItemClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        imageCache = ImageCache.getInstance(context);
        resources = context.getResources();
        // The thumbnail names are read once at construction, so the item count is fixed for the
        // life of the adapter.
        fileNames = resources.getStringArray(thumbnailArrayId);
        this.itemSize = itemSize;
        this.clickListener = clickListener;
      }
      @Override
      public final int getItemCount() {
        return fileNames.length;
      }

      @Override
      public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoIndexAdapter.PhotoViewHolder holder = (PhotoIndexAdapter.PhotoViewHolder) viewHolder;
        if(holder != null && holder.thumbnail != null) {
          // Thumbnails are read from the same asset folder that getPhotoPath uses for the
          // full-size photos.
          String fileName = "Photogallery_1602033377_1517affb8f/gallery_4/" + fileNames[position];
          ImageLoadCallback callback = new ImageLoadCallback(holder.thumbnail, fileName);
          // The view is tagged with the requested path before the cache is asked, and the tag is
          // cleared when the cache returns a drawable right away.
          holder.thumbnail.setTag(fileName);
          BitmapDrawable bitmap = null;
          if((bitmap = imageCache.getDrawable(fileName, callback)) != null) {
            holder.thumbnail.setImageDrawable(bitmap);
            holder.thumbnail.setTag(null); // image already loaded
          }
        }
      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.index_grid_entry, parent, false);
        return new PhotoIndexAdapter.PhotoViewHolder(v, itemSize, clickListener);
      }


      /**
       * Sizes the thumbnail to a square of itemSize, forwards taps to the listener, and builds the
       * long-press menu.
       */
      public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                                                                                    View.OnCreateContextMenuListener {
          ImageView thumbnail = null;
          private ItemClickListener clickListener;
          public PhotoViewHolder(View container, int itemSize, ItemClickListener clickListener) {
            super(container);
            this.clickListener = clickListener;
            container.setOnClickListener(this);
            // The context menu listener is set only when at least one of its two actions is
            // enabled, so cells with nothing to offer show no menu on long press.
            if(wallpaperEnabled || shareEnabled)
              container.setOnCreateContextMenuListener(this);
            thumbnail = (ImageView) container.findViewById(R.id.thumbnail);
            if(thumbnail != null)
              thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
          }
          @Override
          public final void onClick(View view) {
            if(clickListener != null) {
              // The position is read when the click happens rather than stored at bind time, so it
              // stays correct after the adapter's items move.
              int position = PhotoViewHolder.this.getAdapterPosition();
              clickListener.onItemClick(position);
            }
          }
          @Override
          public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            int position = PhotoViewHolder.this.getAdapterPosition();
            menu.setHeaderTitle(R.string.photo_context_menu_title);
            // The group ids here must match the cases in onContextItemSelected, and the position
            // is passed as the item id for that method to read back.
            if(wallpaperEnabled)
              menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
            if(shareEnabled)
              menu.add(3, position, 0, R.string.photo_context_menu_share);
          }
      }
  }

}
