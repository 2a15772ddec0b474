/*
 * Shows a swipeable pager of photos packaged as app assets, with one PhotoViewerFragment per page,
 * and lets the user toggle captions, share the current photo or set it as wallpaper. The adapter
 * builds each page from the parallel file, title and caption string arrays and keeps weak
 * references to live fragments by position, so a caption toggle can reach pages other than the
 * current one. Sharing copies the asset into internal storage and sends a FileProvider URI.
 * Wallpaper first passes a storage permission check, then either streams the asset into
 * WallpaperManager or copies it to the public Pictures folder, finds its MediaStore row and offers
 * an ATTACH_DATA chooser. Caption visibility survives recreation through the saved instance state,
 * and a receiver registered in onCreate and unregistered in onDestroy toasts when a wallpaper
 * change this activity started is reported.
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
 * Registers itself as the pager's page change listener in onCreate, so scrolling and selection
 * keep each page's caption state in step with captionsVisible.
 */
public class Photogallery_1602033375_5225cb93e9_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Shared by all instances; isParentReachable passes it this activity and the string
     * "material".
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    /**
     * Nothing here sets this to false, so onCreate always checks the launch intent for a starting
     * index.
     */
    private boolean scrollToIndexOnCreate = true;
    /**
     * Fixed when the activity is constructed. When false, the wallpaper menu and context entries
     * are left out and setWallpaper and openSetAsChooser return without acting.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Set to 2 by checkStoragePermission before the rationale dialog is shown, so the dialog's
     * positive button requests with the same code that onRequestPermissionsResult handles.
     */
    private int permissionRequestCode;
    int selectedPosition = -1;
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangedReceiver();
    /**
     * Set true just before a wallpaper is written and cleared on failure or after the receiver
     * shows its toast, so only a change started here produces the success message.
     */
    private boolean wallpaperChangePending = false;
    /**
     * Replaced in onCreate by the saved value or captionsEnabled; every new page is built with it
     * and every refresh passes it on.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Obtained in onCreate before the adapter exists and handed to each fragment the adapter
     * creates.
     */
    private ImageCache imageCache = null;

    /**
     * Pages come from FragmentStatePagerAdapter, which creates, saves and removes fragments as the
     * pager moves; the map beside it lets the activity reach fragments that are still alive
     * without holding them in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position. An entry may remain after its fragment is gone, so readers must
         * null-check what get() returns.
         */
        Map<Integer, WeakReference<Fragment>> fragments;

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragments = new HashMap<>();
        }

        @Override
        public final int getCount() {
            // The page count is the length of the files array. getItem indexes the titles and
            // captions arrays with the same position, so they need at least as many entries.
            return Photogallery_1602033375_5225cb93e9_Content.this.getResources().getStringArray(R.array.Photogallery_1602033375_5225cb93e9_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources resources = Photogallery_1602033375_5225cb93e9_Content.this.getResources();
            if (resources != null) {
                String[] files = resources.getStringArray(R.array.Photogallery_1602033375_5225cb93e9_photo_files);
                String[] titles = resources.getStringArray(R.array.Photogallery_1602033375_5225cb93e9_photo_titles);
                String[] captions = resources.getStringArray(R.array.Photogallery_1602033375_5225cb93e9_photo_captions);
                if (files == null || titles == null || captions == null) {
                    return null;
                }
                // A files entry "pic.png" becomes the asset path
                // "Photogallery_1602033375_5225cb93e9/gallery_2/pic.png". The current
                // captionsVisible is passed so a newly built page matches the pages already shown.
                return PhotoViewerFragment.newInstance("Photogallery_1602033375_5225cb93e9/gallery_2/" + files[position], titles[position], captions[position], Photogallery_1602033375_5225cb93e9_Content.this.captionsVisible, Photogallery_1602033375_5225cb93e9_Content.this.imageCache);
            }
            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            // The base class returns the fragment already held for this position when there is
            // one, and only calls getItem otherwise; updatePhotoFragment depends on this to reach
            // a live page.
            Object item = super.instantiateItem(viewGroup, position);
            if (item != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) item;
                // Any earlier reference for this position is cleared before the new one is stored,
                // so each position keeps a reference only to the fragment most recently
                // instantiated there.
                WeakReference<Fragment> weakReference = this.fragments.get(Integer.valueOf(position));
                if (weakReference != null) {
                    weakReference.clear();
                }
                this.fragments.put(Integer.valueOf(position), new WeakReference<Fragment>(photoViewerFragment));
            }
            return item;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // The map entry stays after the base class removes the fragment, but its reference is
            // cleared, so the caption loop in onOptionsItemSelected finds null and skips this
            // position.
            super.destroyItem(viewGroup, position, object);
            WeakReference<Fragment> weakReference = this.fragments.get(Integer.valueOf(position));
            if (weakReference != null) {
                weakReference.clear();
            }
        }
    }

    /**
     * Registered against WALLPAPER_CHANGED in onCreate and unregistered in onDestroy, so it only
     * hears changes while the activity exists.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        private WallpaperChangedReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The broadcast comes for any wallpaper change. The toast is shown only while a change
            // from this activity is pending, and the flag is reset so a later change made
            // elsewhere stays silent.
            if (Photogallery_1602033375_5225cb93e9_Content.this.wallpaperChangePending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1602033375_5225cb93e9_Content.this.wallpaperChangePending = false;
            }
        }
    }

    /**
     * Copies the asset at the given position into the public Pictures subfolder and returns its
     * file URL. With asWallpaper set the base name becomes "wallpaper" and the extension is kept,
     * so ".../pic.png" is saved as "wallpaper.png", or "wallpaper1.png" if that name is taken. A
     * failed copy returns null.
     */
    private Uri copyPhotoToPictures(int position, boolean asWallpaper) {
        String photoAssetPath = getPhotoAssetPath(position);
        // getPhotoAssetPath gives an empty string for a position outside the files array or a
        // blank entry; nothing is copied then.
        if (photoAssetPath == "") {
            return null;
        }
        Uri assetUri = Uri.parse(photoAssetPath);
        if (assetUri != null) {
            String lastPathSegment = assetUri.getLastPathSegment();
            // The extension keeps its dot: "pic.png" gives ".png", and a name with no dot gives
            // "".
            String extension = lastPathSegment != null && lastPathSegment.lastIndexOf(".") >= 0 ? lastPathSegment.substring(lastPathSegment.lastIndexOf(".")) : "";
            String baseName = lastPathSegment;
            if (asWallpaper) {
                // A wallpaper copy with no usable last segment falls back to "wallpaper.jpg".
                if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    baseName = "wallpaper";
                    extension = ".jpg";
                } else {
                    extension = lastPathSegment.lastIndexOf(".") >= 0 ? lastPathSegment.substring(lastPathSegment.lastIndexOf(".")) : "";
                    baseName = "wallpaper";
                }
            } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                baseName = "image";
                extension = ".jpg";
            }
            // From API 8 the public Pictures directory is asked for; older releases build the same
            // Pictures path under the external storage root by hand. Both end in the same fixed
            // subfolder.
            File directory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Girl Wallpaper HD Offline") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Girl Wallpaper HD Offline");
            if (!directory.exists()) {
                // If the folder cannot be created, opening the output file in copyAssetToFile
                // throws, and the catch below returns null.
                directory.mkdirs();
            }
            String absolutePath = directory.getAbsolutePath();
            String fileUrl = absolutePath != null ? buildUniqueFileUrl(absolutePath, baseName, extension) : null;
            Uri fileUri = fileUrl != null ? Uri.parse(fileUrl) : null;
            File outputFile = fileUri != null ? new File(fileUri.getPath()) : null;
            if (outputFile != null) {
                try {
                    // openFd throws IOException for an asset stored compressed in the package,
                    // which also ends in the catch and a null result.
                    copyAssetToFile(getResources().getAssets().openFd(photoAssetPath), outputFile);
                    // Asks the media scanner to index the new file so it shows up in galleries and
                    // can be found by path in getMediaStoreUri.
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return fileUri;
        }
        return null;
    }

    /**
     * Streams the asset into the file through an 8 KB buffer. Both streams are closed in finally,
     * and any IOException from reading, writing or closing is printed and rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                // read returns -1 only at end of stream; each pass writes just the bytes actually
                // read, so a short final chunk is copied exactly.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    // Closing the buffered output stream flushes its last buffered bytes to the
                    // file; without it the tail of the image could be lost.
                    outputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
        }
    }

    /**
     * Looks up the image row whose _data column equals the file's absolute path and returns a
     * content URI ending in that row's _id, so id 42 gives EXTERNAL_CONTENT_URI plus "/42". With
     * no row and an existing file it inserts a row holding only the path and returns whatever
     * insert gives back; a missing file gives null.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
            }
        } finally {
            // The cursor is closed here even when the match above returns early.
            if (cursor != null) {
                cursor.close();
            }
        }
        if (file.exists()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return null;
    }

    private static String buildUniqueFileUrl(String directoryPath, String baseName, String extension) {
        String fileName = baseName + extension;
        int i = 0;
        for (File file = new File(directoryPath, fileName); file.exists(); file = new File(directoryPath, fileName)) {
            i++;
            fileName = baseName + i + extension;
        }
        return "file://" + directoryPath + File.separator + fileName;
    }

    /**
     * Refreshes caption state on the given page and on the page after it, with the third argument
     * false. updatePhotoFragment ignores an index past the end.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updatePhotoFragment(position, this.captionsVisible, false);
        updatePhotoFragment(position + 1, this.captionsVisible, false);
    }

    /**
     * Each newly selected page gets its caption state refreshed without animation, after the
     * pager's pageChangeListener field is set to null.
     */
    @Override
    public final void onPageSelected(int position) {
        this.pager.pageChangeListener = null;
        updatePhotoFragment(position, this.captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Positions outside 0 to getCount() - 1 are ignored. instantiateItem hands back the fragment
     * already held for the position, or creates one, and that fragment gets the given caption
     * state.
     */
    private void updatePhotoFragment(int position, boolean visible, boolean animate) {
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
            if (photoViewerFragment != null) {
                photoViewerFragment.setCaptionsVisible(visible, animate);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Photogallery_1602033375_5225cb93e9_activity_title);
        // A saved bundle restores the caption state, defaulting to true when the key is absent; a
        // fresh start uses captionsEnabled.
        this.captionsVisible = bundle != null ? bundle.getBoolean("CaptionState", true) : this.captionsEnabled;
        // Must be set before the adapter is created, since getItem passes it to every fragment.
        this.imageCache = ImageCache.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Must stay paired with unregisterReceiver in onDestroy; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        registerReceiver(this.wallpaperChangeReceiver, intentFilter);
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = (PhotoViewPager) findViewById(R.id.pager);
        // 16 dp becomes 32 px at density 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        if (this.scrollToIndexOnCreate) {
            Bundle extras = getIntent().getExtras();
            // The "index_position" extra selects the first page; -1 means absent, and the pager
            // then stays on its first page. The jump is made without a smooth scroll.
            int startPosition = extras != null ? extras.getInt("index_position", -1) : -1;
            if (startPosition != -1) {
                this.pager.setCurrentItem(startPosition, false);
            }
        }
        // onDelayedAdLoad loads the same ad slot into the same layout again.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.CONTENT);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Stored under "CaptionState", the key read back in onCreate and onRestoreInstanceState.
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            bundle.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // Reads the same key with the same default of true as onCreate, and does so before super
        // restores the rest of the saved state.
        if (bundle != null) {
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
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
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperChangeReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1602033375_5225cb93e9_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Maps the two unpinned detail styles to their pinned counterparts, so this screen is always
     * shown pinned; any other style id passes through unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
        int detailOverridesResId = super.getDetailOverridesResId();
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        return detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage ? R.style.DetailOverrides_PinnedNoImage : detailOverridesResId;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.CONTENT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is the one checkStoragePermission requests with. A denied or cancelled request,
        // which gives an empty result array, does nothing; a grant sets the current page as
        // wallpaper.
        switch (requestCode) {
            case 2:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                setWallpaper(this.pager.getCurrentItem());
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    /**
     * Has three outcomes: with the permission already granted it goes straight to setWallpaper;
     * when Android says a rationale should be shown, a dialog comes first; otherwise the system
     * prompt appears and its result comes back through onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        this.permissionRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // The same listener handles both dialog buttons. Only the positive button
                        // goes on to request the permission.
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Photogallery_1602033375_5225cb93e9_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Photogallery_1602033375_5225cb93e9_Content.this.permissionRequestCode);
                                return;
                            default:
                                return;
                        }
                    }
                });
                return;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                return;
            }
        }
        setWallpaper(this.pager.getCurrentItem());
    }

    /**
     * One listener serves both buttons, so it must tell them apart by the button index it
     * receives.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        // Every item uses id 0, so onContextItemSelected tells them apart by group: 1 for
        // wallpaper, 3 for share.
        if (this.wallpaperEnabled) {
            contextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            contextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        int currentItem = this.pager.getCurrentItem();
        if (currentItem == -1) {
            return super.onContextItemSelected(menuItem);
        }
        // No item in group 2 is added by onCreateContextMenu; one arriving there is consumed
        // without action.
        switch (menuItem.getGroupId()) {
            case 1:
                if (this.wallpaperEnabled) {
                    checkStoragePermission();
                }
                return true;
            case 2:
                return true;
            case 3:
                if (!this.shareEnabled) {
                    return true;
                }
                Intent shareChooser = createShareChooser(currentItem);
                if (shareChooser == null) {
                    return true;
                }
                startActivity(shareChooser);
                return true;
            default:
                return super.onContextItemSelected(menuItem);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // Inflated entries for features that are switched off are removed before the menu is
            // shown.
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            // The share item is added in code rather than inflated, and always shown in the
            // toolbar.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.set_as_wallpaper:
                checkStoragePermission();
                return true;
            case R.id.share:
                Intent shareChooser = createShareChooser(this.pager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
            case R.id.captions:
                // The current page's captions change with animation and other live pages change at
                // once. Pages with no live fragment pick up the new value when getItem builds
                // them.
                this.captionsVisible = !this.captionsVisible;
                int currentItem = this.pager.getCurrentItem();
                updatePhotoFragment(currentItem, this.captionsVisible, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    WeakReference<Fragment> weakReference = this.pagerAdapter.fragments.get(Integer.valueOf(i));
                    PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) (weakReference != null ? weakReference.get() : null);
                    // Positions whose reference was cleared in destroyItem, or whose fragment has
                    // been garbage collected, yield null and are skipped.
                    if (i != currentItem && photoViewerFragment != null) {
                        photoViewerFragment.setCaptionsVisible(this.captionsVisible, false);
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    private Intent createShareChooser(int position) {
        Intent shareIntent;
        // Returns null when sharing is off or the photo could not be copied, and both menu
        // handlers then start nothing.
        if (!this.shareEnabled || (shareIntent = createShareIntent(position)) == null) {
            return null;
        }
        return Intent.createChooser(shareIntent, getString(R.string.share_using));
    }

    /**
     * Copies the asset into the app's internal files directory under the current time in
     * milliseconds plus the asset's extension, such as "123456789.png", because a FileProvider URI
     * with authority packageName + ".provider" has to point at a real file. Any exception on the
     * way returns null.
     */
    private Intent createShareIntent(int position) {
        if (this.shareEnabled) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            String photoAssetPath = getPhotoAssetPath(position);
            if (photoAssetPath == "") {
                return null;
            }
            // Taken from the whole asset path, so ".../gallery_2/pic.png" gives ".png".
            String extension = photoAssetPath.lastIndexOf(".") >= 0 ? photoAssetPath.substring(photoAssetPath.lastIndexOf(".")) : "";
            File file = new File(getFilesDir(), System.currentTimeMillis() + extension);
            InputStream in = null;
            FileOutputStream fileOutputStream = null;
            try {
                in = getAssets().open(photoAssetPath);
                byte[] buffer = new byte[1024];
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = in.read(buffer, 0, 1024);
                    // read gives -1 at end of stream; stopping at any value of 0 or less ends the
                    // loop there as well.
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                // Both streams are closed before the URI is built so the file is complete when
                // another app reads it; closing them again in finally does nothing further.
                fileOutputStream.close();
                in.close();
                Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                // Lets the receiving app read the shared URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", uri);
                return intent;
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return null;
    }

    private String getPhotoAssetPath(int position) {
        String[] files = getResources().getStringArray(R.array.Photogallery_1602033375_5225cb93e9_photo_files);
        // Gives "" for a negative position, one at or past the array length, or a blank entry;
        // with three files, position 5 gives "".
        return (position < 0 || position >= files.length || "".equals(files[position])) ? "" : "Photogallery_1602033375_5225cb93e9/gallery_2/" + files[position];
    }

    private void setWallpaper(int position) {
        if (this.wallpaperEnabled) {
            // Before API 9, and only when WallpaperFallback.requiresChooser() is false, the asset
            // is streamed straight into WallpaperManager. Every other case goes through
            // openSetAsChooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.requiresChooser()) {
                String photoAssetPath = getPhotoAssetPath(position);
                if (photoAssetPath == "") {
                    return;
                }
                try {
                    // Set before the stream is written so the WALLPAPER_CHANGED broadcast that
                    // follows finds it and shows the success toast.
                    this.wallpaperChangePending = true;
                    InputStream in = getResources().getAssets().open(photoAssetPath);
                    try {
                        WallpaperManager.getInstance(this).setStream(in);
                    } finally {
                        in.close();
                    }
                    getActivityTitleForAnalytics();
                    return;
                } catch (IOException e) {
                    // A failed open or write clears the flag so a later unrelated change shows no
                    // toast, and reports the failure instead.
                    this.wallpaperChangePending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            openSetAsChooser(position);
        }
    }

    /**
     * Copies the photo to the public Pictures folder, resolves or creates its MediaStore row and
     * offers an ATTACH_DATA chooser for that content URI. When no app can take the chooser it
     * tries WallpaperFallback, and when that is unavailable it streams the asset straight into
     * WallpaperManager.
     */
    private void openSetAsChooser(int position) {
        if (this.wallpaperEnabled) {
            String photoAssetPath = getPhotoAssetPath(position);
            if (photoAssetPath == "") {
                return;
            }
            // Inside this branch wallpaperEnabled is true, so the copy is saved under a
            // "wallpaper" base name.
            Uri photoUri = copyPhotoToPictures(position, this.wallpaperEnabled);
            if (photoUri == null) {
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                return;
            }
            Uri mediaStoreUri = getMediaStoreUri(this, new File(photoUri.getPath()));
            if (mediaStoreUri == null) {
                return;
            }
            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            intent.setDataAndType(mediaStoreUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // Lets the receiving app open the MediaStore entry.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            // The chooser is started as a new task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivityTitleForAnalytics();
            try {
                startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                // Raised when no activity can handle the chooser; the fallback screen is
                // preferred, and the direct WallpaperManager write below is used only when it is
                // unavailable.
                if (WallpaperFallback.isAvailable()) {
                    WallpaperFallback.showFallback(this);
                    return;
                }
                try {
                    if (photoAssetPath == "") {
                        return;
                    }
                    try {
                        // Flag and failure handling match the direct path in setWallpaper, so the
                        // receiver's toast and the failure toast behave the same here.
                        this.wallpaperChangePending = true;
                        InputStream in = getResources().getAssets().open(photoAssetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(in);
                        } finally {
                            in.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e2) {
                        this.wallpaperChangePending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                } catch (NullPointerException e3) {
                }
            }
        }
    }
}
