/*
 * Shows the bundled gallery photos as a grid of square thumbnails, where a tap opens a detail
 * screen and a long press offers "set as wallpaper" and "share". PhotoAdapter reads the asset
 * names from a string array and loads each thumbnail through ImageCache. The context menu stores
 * the adapter position as the item id and the action as the group id, and onContextItemSelected
 * decodes both. Setting a wallpaper first passes a storage-permission check that keeps the
 * position in pendingPosition, then either copies the asset to public storage for a "set as"
 * chooser or writes it straight to WallpaperManager. For direct writes, wallpaperPending lets the
 * WALLPAPER_CHANGED receiver, registered in onCreate and removed in onDestroy, confirm success.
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

public class Photogallery_1602033373_4329cb04ad extends AndromoActivity implements ItemClickListener {
    /**
     * Unsupported devices get no wallpaper action. The context menu is still attached as long as
     * sharing stays enabled.
     */
    private static boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    /**
     * Static, like wallpaperEnabled, so every instance and the static nested holder read the same
     * flags.
     */
    private static boolean shareEnabled = true;
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    PhotoAdapter photoAdapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 before any prompt, because the rationale dialog's listener reads it later to
     * request the permission with the code onRequestPermissionsResult expects.
     */
    int permissionRequestCode;
    /**
     * Carries the long-pressed position across the asynchronous permission request until
     * onRequestPermissionsResult can apply it.
     */
    private int pendingPosition;
    /**
     * -1 is the "not fetched yet" marker that onCreate checks before asking LayoutHelper for the
     * theme color.
     */
    int themeColor = -1;
    private int lastIndex = -1;
    /**
     * Set just before a direct WallpaperManager write and cleared when that write fails. The
     * receiver shows its toast only while this is true, so wallpaper changes made outside this
     * screen stay silent.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

    /**
     * Both grid values are derived from the display size in onCreate, and columnWidth becomes each
     * thumbnail's side length.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    private int layoutType = 1; // 0 = list, 1 = grid

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1602033373_4329cb04ad_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Binds one square thumbnail per entry of the index array. Its length sets the item count, and
     * each thumbnail's size is fixed when the adapter is built.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ThumbnailHolder> {
        private ImageCache imageCache = null;
        private ItemClickListener clickListener;
        private final LayoutInflater inflater;
        /**
         * Thumbnails come from photo_index_files, but share and wallpaper resolve a position
         * through photo_files in getPhotoAssetPath. The two arrays must list the same photos in
         * the same order for an action to hit the photo that was pressed.
         */
        int arrayResId = R.array.Photogallery_1602033373_4329cb04ad_photo_index_files;
        Resources resources;
        String[] photoFiles;
        private int thumbnailSize;

        public PhotoAdapter(Context context, int thumbSize, ItemClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageCache = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(arrayResId);
            this.thumbnailSize = thumbSize;
            this.clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(ThumbnailHolder holder, int position) {
            if (holder != null && holder.thumbnail != null) {
                // The path is relative to the APK assets folder, using the same prefix that
                // getPhotoAssetPath uses.
                String path = "Photogallery_1602033373_4329cb04ad/gallery_3/" + this.photoFiles[position];
                ImageLoadCallback target = new ImageLoadCallback(holder.thumbnail, path);
                // The tag records which path this recycled view is waiting for. When getDrawable
                // returns a drawable at once, the image is set and the tag is cleared.
                holder.thumbnail.setTag(path);
                BitmapDrawable bitmap = this.imageCache.getDrawable(path, target);
                if (bitmap != null) {
                    holder.thumbnail.setImageDrawable(bitmap);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder gets the adapter's thumbnailSize, so every cell is the computed column
            // width on both sides.
            return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false), this.thumbnailSize, this.clickListener);
        }

        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            private ItemClickListener clickListener;
            ImageView thumbnail = null;

            public ThumbnailHolder(View v, int thumbSize, ItemClickListener listener) {
                super(v);
                this.clickListener = listener;
                v.setOnClickListener(this);
                // The context menu listener is attached only when at least one of the two actions
                // is enabled, so a long press offers no empty menu.
                if (Photogallery_1602033373_4329cb04ad.wallpaperEnabled || Photogallery_1602033373_4329cb04ad.shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Fixed square pixel size, for example 360 x 360 when the column width is 360.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final void onClick(View v) {
                if (this.clickListener != null) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) during a pending
                    // layout or removal. It is passed on unchanged.
                    int position = getAdapterPosition();
                    this.clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position goes into the menu item id, and the group id (1 = wallpaper, 3 =
                // share) selects the action. onContextItemSelected relies on this encoding.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Photogallery_1602033373_4329cb04ad.wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Photogallery_1602033373_4329cb04ad.shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Listens for WALLPAPER_CHANGED and turns it into a success toast only for a write this screen
     * started.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Photogallery_1602033373_4329cb04ad.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1602033373_4329cb04ad.this.wallpaperPending = false;
            }
        }
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // The parent-navigation decision is delegated to the shared helper with this activity and
        // the "material" style key.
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

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retval = true;
        // The item id is the adapter position encoded by ThumbnailHolder. NO_POSITION means the
        // holder had no valid position, so the base class handles the item.
        int position = item.getItemId();
        if (position == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    // Code 2 must match the case handled in onRequestPermissionsResult.
                    this.permissionRequestCode = 2;
                    this.pendingPosition = position;
                    // When the permission is already granted, the wallpaper is applied at
                    // once without a prompt.
                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        applyWallpaper(this.pendingPosition);
                        break;
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        String message = getString(R.string.file_save_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1602033373_4329cb04ad.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1602033373_4329cb04ad.this.permissionRequestCode);
                                }
                            }
                        };
                        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                        break;
                    } else {
                        // Same request code 2 as permissionRequestCode, so the grant goes down the
                        // same result path.
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                        break;
                    }
                }
                break;
            // Group 2 is never added by ThumbnailHolder. It is still consumed, and the method
            // returns true.
            case 2:
                break;
            case 3:
                if (shareEnabled) {
                    Intent chooser = null;
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("image/jpeg");
                    String photoPath = getPhotoAssetPath(position);
                    if (photoPath != "") {
                        shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.torvetra.insurance.provider.FileAssetProvider/" + photoPath));
                        chooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
                    }
                    // The chooser stays null when the array entry is empty. The selection is still
                    // reported as handled, and nothing is shown.
                    if (chooser != null) {
                        startActivity(chooser);
                        break;
                    }
                }
                break;
            default:
                retval = super.onContextItemSelected(item);
                break;
        }
        return retval;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Registration here is paired with unregisterReceiver in onDestroy. The receiver must stay
        // registered for the whole life of the activity, because a direct wallpaper write may
        // finish after the activity goes to the background.
        registerReceiver(this.wallpaperReceiver, intentFilter);
        // Keeps a color assigned before onCreate and fetches the theme color only for the -1
        // default.
        if (this.themeColor == -1) {
            this.themeColor = LayoutHelper.getThemeColor(this);
        }
        setToolbarTitle(R.string.Photogallery_1602033373_4329cb04ad_activity_title);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            // Aims for columns about a third of the shorter screen side. On 1080 x 1920 this gives
            // min(360, 640) = 360. 1080 / 360 = 3 columns, and the width stays 1080 / 3 = 360.
            this.columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.columnCount = display.getWidth() / this.columnWidth;
            // Rounds the column count up when the width does not divide evenly. On 1920 x 1080,
            // min(640, 360) = 360 and 1920 / 360 = 5, but 5 < 5.33, so there are 6 columns.
            if (((double) this.columnCount) < ((double) display.getWidth()) / ((double) this.columnWidth)) {
                this.columnCount++;
            }
            // Recomputes the width so the columns fill the screen, for example 1920 / 6 = 320.
            // Integer division drops any leftover pixels.
            this.columnWidth = display.getWidth() / this.columnCount;
            this.recyclerView.setHasFixedSize(true);
            // layoutType is fixed at 1, so the grid branch is taken and the column count above is
            // used.
            switch (this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.photoAdapter = new PhotoAdapter(this, this.columnWidth, this);
            if (this.layoutType == 1) {
                // Spacing is added only in grid mode, where cells sit side by side.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            this.recyclerView.setAdapter(this.photoAdapter);
        }
        // The ad is requested once here and again in onDelayedAdLoad, both into the same
        // container.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate. Skipping it would leak the receiver tied to this
        // activity.
        unregisterReceiver(this.wallpaperReceiver);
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
            case 2:
                // An empty result array can arrive when the request is interrupted. Only an
                // explicit grant applies the wallpaper stored in pendingPosition.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(this.pendingPosition);
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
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

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Returns a MediaStore content URI for the file. It looks up an existing row by its _data
     * path, inserts a new row when none exists and the file is on disk, and returns null when the
     * file is missing or the insert yields nothing.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        Uri uri = null;
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{path}, null);
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                if (file.exists()) {
                    ContentValues values = new ContentValues();
                    values.put("_data", path);
                    uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                return uri;
            }
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String buildUniqueFileUri(String dir, String fileName, String extension) {
        String name = fileName + extension;
        int counter = 0;
        for (File file = new File(dir, name); file.exists(); file = new File(dir, name)) {
            counter++;
            name = fileName + counter + extension;
        }
        return "file://" + dir + File.separator + name;
    }

    private Uri saveImageForWallpaper(int position, boolean isWallpaper) {
        File targetFile = null;
        Uri targetUri;
        String asset = getPhotoAssetPath(position);
        if (asset == "") {
            return null;
        }
        Uri assetUri = Uri.parse(asset);
        if (assetUri == null) {
            return null;
        }
        String fileName = assetUri.getLastPathSegment();
        // The extension keeps its dot. "pic.png" gives ".png", and a name with no dot gives "".
        String extension = fileName != null && fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
        // In wallpaper mode only the extension of the asset name is kept, so "pic.png" is saved as
        // wallpaper.png (or a numbered variant). An empty name falls back to wallpaper.jpg.
        if (isWallpaper) {
            if (fileName == null || "".equals(fileName)) {
                extension = ".jpg";
                fileName = "wallpaper";
            } else {
                extension = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
                fileName = "wallpaper";
            }
        } else if (fileName == null || "".equals(fileName)) {
            extension = ".jpg";
            fileName = "image";
        }
        // On API 8 and above the public Pictures directory is used. Below that the same path is
        // built from the external storage root. Both end in the same app subfolder.
        File directory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Girl Wallpaper HD Offline") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Girl Wallpaper HD Offline");
        if (!directory.exists()) {
            // The mkdirs result is not checked. If the folder cannot be created, the later copy
            // fails with an IOException, which makes this method return null.
            directory.mkdirs();
        }
        String directoryUri = directory.getAbsolutePath();
        if (directoryUri != null) {
            directoryUri = buildUniqueFileUri(directoryUri, fileName, extension);
        }
        if (directoryUri != null) {
            targetUri = Uri.parse(directoryUri);
            if (targetUri != null) {
                targetFile = new File(targetUri.getPath());
            }
        } else {
            targetUri = null;
        }
        if (targetFile != null) {
            try {
                // AssetManager.openFd throws an IOException for assets stored compressed in the
                // APK. That case also ends in a null result.
                copyAssetToFile(getResources().getAssets().openFd(asset), targetFile);
                // The scanner broadcast makes the new file visible to gallery apps before the
                // chooser is shown.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return targetUri;
    }

    /**
     * Maps a position to its asset path through photo_files. It returns "" for an empty entry, and
     * callers treat that as "no photo". A position outside the array throws.
     */
    private String getPhotoAssetPath(int position) {
        String[] files = getResources().getStringArray(R.array.Photogallery_1602033373_4329cb04ad_photo_files);
        String asset = "";
        if (!"".equals(files[position])) {
            asset = "Photogallery_1602033373_4329cb04ad/gallery_3/" + files[position];
        }
        return asset;
    }

    /**
     * Streams the asset into the file in 8 KB chunks until read returns -1. Both streams are
     * closed in finally, and any IOException is printed and rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetDescriptor, File destinationFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(assetDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destinationFile));
            byte[] buffer = new byte[8192];
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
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
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
        }
    }

    /**
     * Called once the storage permission is granted. It either hands off to the chooser flow or
     * writes the asset directly as the wallpaper.
     */
    private void applyWallpaper(int position) {
        String asset;
        if (wallpaperEnabled) {
            // The chooser path is used on API 9 and above, or when WallpaperFallback.requiresChooser()
            // says so. Only otherwise is the asset written to WallpaperManager directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.requiresChooser()) {
                openWallpaperChooser(position);
                return;
            }
            asset = getPhotoAssetPath(position);
            if (asset != "") {
                try {
                    // Set before the write so the WALLPAPER_CHANGED broadcast it causes finds the
                    // flag true and shows the success toast.
                    this.wallpaperPending = true;
                    InputStream assetStream = getResources().getAssets().open(asset);
                    try {
                        WallpaperManager.getInstance(this).setStream(assetStream);
                    } finally {
                        assetStream.close();
                    }
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Copies the photo to public storage, gets a MediaStore URI for the copy and offers it through
     * an ATTACH_DATA ("set as") chooser. A save failure shows the failure toast, and a missing
     * MediaStore URI ends the flow without feedback.
     */
    private void openWallpaperChooser(int position) {
        if (wallpaperEnabled) {
            String asset = getPhotoAssetPath(position);
            if (asset != "") {
                // wallpaperEnabled is true inside this branch, so the copy is always named as a
                // wallpaper file.
                Uri imageUri = saveImageForWallpaper(position, wallpaperEnabled);
                if (imageUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                Uri mediaUri = findOrInsertMediaUri(this, new File(imageUri.getPath()));
                if (mediaUri != null) {
                    Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
                    attachIntent.setDataAndType(mediaUri, "image/*");
                    attachIntent.putExtra("mimeType", "image/*");
                    // grant read and write access to the image uri
                    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chosen "set as" app run in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperFallback.isAvailable()) {
                            WallpaperFallback.showFallback(this);
                            return;
                        }
                        try {
                            if (asset != "") {
                                try {
                                    this.wallpaperPending = true;
                                    InputStream assetStream = getResources().getAssets().open(asset);
                                    try {
                                        WallpaperManager.getInstance(this).setStream(assetStream);
                                    } finally {
                                        assetStream.close();
                                    }
                                    getActivityTitleForAnalytics();
                                } catch (IOException e2) {
                                    this.wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e3) {
                            // ignored
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the detail activity, loaded by class name, at the tapped position, passed as
     * "index_position". CLEAR_TOP reuses an existing instance in the back stack, and a missing
     * class makes the tap do nothing.
     */
    @Override
    public final void onItemClick(int position) {
        try {
            Class<?> itemDetailsActivity = Class.forName("com.torvetra.insurance.Photogallery_1602033373_4329cb04ad_Content");
            Intent itemDetailsIntent = new Intent(this, itemDetailsActivity);
            itemDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            itemDetailsIntent.putExtra("index_position", position);
            ActivityLauncher.launch(this, itemDetailsIntent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The parent activity class names come from a resource array, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }
}
