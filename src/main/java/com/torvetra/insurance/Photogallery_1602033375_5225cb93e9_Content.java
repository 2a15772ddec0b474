package com.torvetra.insurance;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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

public class Photogallery_1602033375_5225cb93e9_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    private boolean scrollToIndexOnCreate = true;
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private int permissionRequestCode;
    int selectedPosition = -1;
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangedReceiver();
    private boolean wallpaperChangePending = false;
    /**
     * Reads captionsEnabled, which is declared and initialised above this line. Moving this field
     * above it would make the initial value false.
     */
    private boolean captionsVisible = captionsEnabled;
    private ImageCache photoDataSource = null;

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Weak references let the caption toggle reach live pages without keeping fragments alive
         * that the pager has already destroyed.
         */
        Map<Integer, WeakReference<Fragment>> fragments;

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragments = new HashMap<>();
        }

        @Override
        public final int getCount() {
            // The page count always follows the length of the files resource array.
            return Photogallery_1602033375_5225cb93e9_Content.this.getResources().getStringArray(R.array.Photogallery_1602033375_5225cb93e9_photo_files).length;
        }

        @Override
        public final Fragment getItem(int i) {
            Resources resources = Photogallery_1602033375_5225cb93e9_Content.this.getResources();
            if (resources != null) {
                String[] stringArray = resources.getStringArray(R.array.Photogallery_1602033375_5225cb93e9_photo_files);
                String[] stringArray2 = resources.getStringArray(R.array.Photogallery_1602033375_5225cb93e9_photo_titles);
                String[] stringArray3 = resources.getStringArray(R.array.Photogallery_1602033375_5225cb93e9_photo_captions);
                if (stringArray == null || stringArray2 == null || stringArray3 == null) {
                    return null;
                }
                // The titles and captions arrays are indexed by the same position as the files
                // array, so they must be at least as long.
                return PhotoViewerFragment.newInstance("Photogallery_1602033375_5225cb93e9/gallery_2/" + stringArray[i], stringArray2[i], stringArray3[i], Photogallery_1602033375_5225cb93e9_Content.this.captionsVisible, Photogallery_1602033375_5225cb93e9_Content.this.photoDataSource);
            }
            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            Object instantiateItem = super.instantiateItem(viewGroup, i);
            if (instantiateItem != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) instantiateItem;
                // super.instantiateItem hands back the fragment already held for this position
                // when there is one, so the same position can be requested many times. Any older
                // weak reference is cleared and replaced so the map always points at the latest
                // instance.
                WeakReference<Fragment> weakReference = this.fragments.get(Integer.valueOf(i));
                if (weakReference != null) {
                    weakReference.clear();
                }
                this.fragments.put(Integer.valueOf(i), new WeakReference<Fragment>(photoViewerFragment));
            }
            return instantiateItem;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            super.destroyItem(viewGroup, i, obj);
            WeakReference<Fragment> weakReference = this.fragments.get(Integer.valueOf(i));
            if (weakReference != null) {
                weakReference.clear();
            }
        }
    }

    final class WallpaperChangedReceiver extends BroadcastReceiver {
        private WallpaperChangedReceiver() {
        }

        /**
         * Only a change started from this activity produces the toast. The flag is cleared
         * afterwards so wallpaper changes made elsewhere are ignored.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Photogallery_1602033375_5225cb93e9_Content.this.wallpaperChangePending) {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, R.string.wallpaper_set_successfully, 1).show();
                Photogallery_1602033375_5225cb93e9_Content.this.wallpaperChangePending = false;
            }
        }
    }

    /**
     * Copies the asset at position i into the public Pictures subfolder and returns its file URL.
     * With z set the base name becomes "wallpaper" and the extension is kept, so ".../pic.png" is
     * saved as "wallpaper.png", or "wallpaper1.png" if that name is taken. A failed copy returns
     * null.
     */
    private Uri copyPhotoToPictures(int i, boolean z) {
        String photoAssetPath = getPhotoAssetPath(i);
        if (photoAssetPath == "") {
            return null;
        }
        Uri parse = Uri.parse(photoAssetPath);
        if (parse != null) {
            String lastPathSegment = parse.getLastPathSegment();
            String substring = lastPathSegment != null && lastPathSegment.lastIndexOf(".") >= 0 ? lastPathSegment.substring(lastPathSegment.lastIndexOf(".")) : "";
            String str = lastPathSegment;
            if (z) {
                if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    str = "wallpaper";
                    substring = ".jpg";
                } else {
                    substring = lastPathSegment.lastIndexOf(".") >= 0 ? lastPathSegment.substring(lastPathSegment.lastIndexOf(".")) : "";
                    str = "wallpaper";
                }
            } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                str = "image";
                substring = ".jpg";
            }
            File file = Build.VERSION.SDK_INT >= 8 ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Girl Wallpaper HD Offline") : new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Girl Wallpaper HD Offline");
            if (!file.exists()) {
                file.mkdirs();
            }
            String absolutePath = file.getAbsolutePath();
            String buildUniqueFileUrl = absolutePath != null ? buildUniqueFileUrl(absolutePath, str, substring) : null;
            Uri parse2 = buildUniqueFileUrl != null ? Uri.parse(buildUniqueFileUrl) : null;
            File file2 = parse2 != null ? new File(parse2.getPath()) : null;
            if (file2 != null) {
                try {
                    copyAssetToFile(getResources().getAssets().openFd(photoAssetPath), file2);
                    // Asks the media scanner to index the new file so it appears in galleries.
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", parse2));
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return parse2;
        }
        return null;
    }

    /**
     * Streams the asset to the file through an 8 KB buffer. Both streams are closed in finally,
     * and I/O errors are logged and rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] bArr = new byte[8192];
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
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
                    outputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
        }
    }

    /**
     * Returns the MediaStore content URI for a file. It reuses the existing row whose "_data"
     * column matches the absolute path, and otherwise inserts a new row if the file exists.
     * Returns null when neither applies.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        try {
            if (query != null && query.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(query.getInt(query.getColumnIndex("_id"))));
            }
        } finally {
            if (query != null) {
                query.close();
            }
        }
        if (file.exists()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return null;
    }

    private static String buildUniqueFileUrl(String str, String str2, String str3) {
        String str4 = str2 + str3;
        int i = 0;
        for (File file = new File(str, str4); file.exists(); file = new File(str, str4)) {
            i++;
            str4 = str2 + i + str3;
        }
        return "file://" + str + File.separator + str4;
    }

    /**
     * Refreshes caption state on page i and on the page after it, with the third argument false.
     * updatePhotoFragment ignores an index past the end.
     */
    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        updatePhotoFragment(i, this.captionsVisible, false);
        updatePhotoFragment(i + 1, this.captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int i) {
        this.pager.pageChangeListener = null;
        updatePhotoFragment(i, this.captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    /**
     * Does nothing for positions outside [0, getCount()).
     */
    private void updatePhotoFragment(int i, boolean z, boolean z2) {
        if (i >= 0 && i < this.pagerAdapter.getCount()) {
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, i);
            if (photoViewerFragment != null) {
                photoViewerFragment.setCaptionsVisible(z, z2);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Photogallery_1602033375_5225cb93e9_activity_title);
        // Restored caption state defaults to true when the key is missing. A fresh start uses
        // captionsEnabled.
        this.captionsVisible = bundle != null ? bundle.getBoolean("CaptionState", true) : this.captionsEnabled;
        this.photoDataSource = ImageCache.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or
        // unregisterReceiver throws.
        registerReceiver(this.wallpaperChangeReceiver, intentFilter);
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = (PhotoViewPager) findViewById(R.id.pager);
        // Unit 1 is dip, so 16 dp becomes 32 px at density 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(1, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        // The adapter is set before this point, because moving to the "index_position" extra needs
        // pages to exist. A missing extra, -1, leaves the first page shown.
        if (this.scrollToIndexOnCreate) {
            Bundle extras = getIntent().getExtras();
            int i = extras != null ? extras.getInt("index_position", -1) : -1;
            if (i != -1) {
                this.pager.setCurrentItem(i, false);
            }
        }
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.CONTENT);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            bundle.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // captionsVisible is restored before super so that state reads from the bundle come first.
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
     * Unpinned detail styles are swapped for their pinned counterparts. Any other style passes
     * through unchanged.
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

    /**
     * Code 2 is the one used by checkStoragePermission. An empty result array, as when the request
     * is cancelled, or a denial at index 0, leaves the wallpaper untouched.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        switch (i) {
            case 2:
                if (iArr.length <= 0 || iArr[0] != 0) {
                    return;
                }
                setWallpaper(this.pager.getCurrentItem());
                return;
            default:
                super.onRequestPermissionsResult(i, strArr, iArr);
                return;
        }
    }

    /**
     * If write permission is already granted, the wallpaper is set at once. Otherwise a rationale
     * dialog or the system request comes first, and the wallpaper is set from
     * onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        this.permissionRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // The same listener handles both dialog buttons. Only the positive button
                        // (-1) goes on to request the permission.
                        switch (i) {
                            case -1:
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

    private void showPermissionRationale(String str, DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(str).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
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
        // Group ids match onCreateContextMenu: 1 for wallpaper and 3 for share. Group 2 is
        // consumed without any action.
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
                Intent createShareChooser = createShareChooser(currentItem);
                if (createShareChooser == null) {
                    return true;
                }
                startActivity(createShareChooser);
                return true;
            default:
                return super.onContextItemSelected(menuItem);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            // The share item is added in code rather than inflated. Show-as-action 2 keeps it in
            // the toolbar at all times.
            MenuItem add = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (add != null) {
                add.setShowAsAction(2);
                if (add != null) {
                    add.setShowAsAction(2);
                    add.setIcon(R.drawable.ic_share_black_24dp);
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
                Intent createShareChooser = createShareChooser(this.pager.getCurrentItem());
                if (createShareChooser != null) {
                    startActivity(createShareChooser);
                }
                return true;
            // The current page gets true as the third argument. All other pages still held in the
            // weak map get false. Pages not yet created read captionsVisible when getItem builds
            // them.
            case R.id.captions:
                this.captionsVisible = !this.captionsVisible;
                int currentItem = this.pager.getCurrentItem();
                updatePhotoFragment(currentItem, this.captionsVisible, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    PhotoPagerAdapter photoPagerAdapter = this.pagerAdapter;
                    WeakReference<Fragment> weakReference = photoPagerAdapter.fragments.get(Integer.valueOf(i));
                    PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) (weakReference != null ? weakReference.get() : null);
                    if (i != currentItem && photoViewerFragment != null) {
                        photoViewerFragment.setCaptionsVisible(this.captionsVisible, false);
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    private Intent createShareChooser(int i) {
        Intent createShareIntent;
        if (!this.shareEnabled || (createShareIntent = createShareIntent(i)) == null) {
            return null;
        }
        return Intent.createChooser(createShareIntent, getString(R.string.share_using));
    }

    /**
     * Copies the asset into internal storage as "<current millis><extension>" and shares it
     * through a FileProvider URI. Any exception during the copy yields null.
     */
    private Intent createShareIntent(int i) {
        if (this.shareEnabled) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            String photoAssetPath = getPhotoAssetPath(i);
            if (photoAssetPath == "") {
                return null;
            }
            String substring = photoAssetPath.lastIndexOf(".") >= 0 ? photoAssetPath.substring(photoAssetPath.lastIndexOf(".")) : "";
            File file = new File(getFilesDir(), System.currentTimeMillis() + substring);
            InputStream open = null;
            FileOutputStream fileOutputStream = null;
            try {
                open = getAssets().open(photoAssetPath);
                byte[] bArr = new byte[1024];
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = open.read(bArr, 0, 1024);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                fileOutputStream.close();
                open.close();
                // The authority is the package name plus ".provider" and has to match the provider
                // declared for the app.
                Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                // 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the shared
                // URI.
                intent.addFlags(1);
                intent.putExtra("android.intent.extra.STREAM", uri);
                return intent;
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    if (open != null) {
                        open.close();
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

    /**
     * Returns "" for an index outside the files array. Callers treat "" as "no photo".
     */
    private String getPhotoAssetPath(int i) {
        String[] stringArray = getResources().getStringArray(R.array.Photogallery_1602033375_5225cb93e9_photo_files);
        return (i < 0 || i >= stringArray.length || "".equals(stringArray[i])) ? "" : "Photogallery_1602033375_5225cb93e9/gallery_2/" + stringArray[i];
    }

    /**
     * Below API 9, when the fallback cannot offer "set as", the asset is streamed directly to
     * WallpaperManager. Every other case goes through the chooser.
     */
    private void setWallpaper(int i) {
        if (this.wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < 9 && !WallpaperFallback.requiresChooser()) {
                String photoAssetPath = getPhotoAssetPath(i);
                if (photoAssetPath == "") {
                    return;
                }
                try {
                    // Set before setStream so the WALLPAPER_CHANGED broadcast triggered by this
                    // call shows the success toast. It is reset on failure so an unrelated later
                    // change stays silent.
                    this.wallpaperChangePending = true;
                    InputStream open = getResources().getAssets().open(photoAssetPath);
                    try {
                        WallpaperManager.getInstance(this).setStream(open);
                    } finally {
                        open.close();
                    }
                    getActivityTitleForAnalytics();
                    return;
                } catch (IOException e) {
                    this.wallpaperChangePending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, 1).show();
                    return;
                }
            }
            openSetAsChooser(i);
        }
    }

    /**
     * Other apps get the image through a MediaStore content URI, so the asset is first copied to
     * shared storage and registered there.
     */
    private void openSetAsChooser(int i) {
        if (this.wallpaperEnabled) {
            String photoAssetPath = getPhotoAssetPath(i);
            if (photoAssetPath == "") {
                return;
            }
            Uri copyPhotoToPictures = copyPhotoToPictures(i, this.wallpaperEnabled);
            if (copyPhotoToPictures == null) {
                Toast.makeText(this, R.string.failed_to_set_wallpaper, 1).show();
                return;
            }
            Uri mediaStoreUri = getMediaStoreUri(this, new File(copyPhotoToPictures.getPath()));
            if (mediaStoreUri == null) {
                return;
            }
            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            intent.setDataAndType(mediaStoreUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // 3 combines the read and write URI grant flags, so the receiving app can open the
            // MediaStore entry.
            intent.addFlags(3);
            Intent createChooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            // FLAG_ACTIVITY_NEW_TASK on the chooser.
            createChooser.addFlags(268435456);
            getActivityTitleForAnalytics();
            try {
                startActivity(createChooser);
            } catch (ActivityNotFoundException e) {
                // When no app handles ATTACH_DATA, the fallback UI is shown if available.
                // Otherwise the asset is streamed straight into WallpaperManager.
                if (WallpaperFallback.isAvailable()) {
                    WallpaperFallback.showFallback(this);
                    return;
                }
                try {
                    if (photoAssetPath == "") {
                        return;
                    }
                    try {
                        this.wallpaperChangePending = true;
                        InputStream open = getResources().getAssets().open(photoAssetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(open);
                        } finally {
                            open.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e2) {
                        this.wallpaperChangePending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, 1).show();
                    }
                } catch (NullPointerException e3) {
                }
            }
        }
    }
}
