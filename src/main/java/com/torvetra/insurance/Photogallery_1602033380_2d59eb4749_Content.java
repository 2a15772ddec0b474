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
import android.view.MenuInflater;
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
 * Pager over the photos bundled under ASSET_FILES_PATH, with a captions toggle, set-as-wallpaper
 * and share actions in both the options menu and the context menu.
 */
public class Photogallery_1602033380_2d59eb4749_Content extends
        AndromoActivity implements 
        ViewPager.OnPageChangeListener {
	
	private static final int CONTEXT_MENU_GROUP_WALLPAPER = 1;
	private static final int CONTEXT_MENU_ITEM_WALLPAPER = 0;
	private static final int CONTEXT_MENU_GROUP_EXPORT = 2;
	private static final int CONTEXT_MENU_GROUP_SHARE = 3;
	private static final int CONTEXT_MENU_ITEM_SHARE = 0;
	private static final String BUNDLE_CAPTION_STATE = "CaptionState";
	
	private static final String ASSET_FILES_PATH = "Photogallery_1602033380_2d59eb4749/gallery_1/";
	
	private static final int REQUEST_PERMISSION_STORAGE = 2;
	/**
	 * Set just before the rationale dialog is shown. The dialog's listener reads this field when
	 * the button is tapped, not when the dialog is built.
	 */
	private int permissionRequestCode;
			
	// ************************************
	
	private static AndromoActivity.ActivityHelper navigationHelper = new AndromoActivity.ActivityHelper();
	
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager; 
    int selectedPosition = -1;
    
    private boolean restoreIndexFromExtras = true;
    /**
     * Evaluated once, when the activity is constructed. Both menus and both wallpaper paths check
     * this value.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set to true right before WallpaperManager.setStream and back to false if that throws.
	 * WallpaperSetReceiver clears it after showing the success toast, so the toast only appears
	 * for a change this activity started.
	 */
	private boolean wallpaperPending = false;
    
    /**
     * Only a starting value. onCreate and onRestoreInstanceState always overwrite it.
     */
    private boolean captionsVisible = captionsEnabled;
    
    private ImageCache imageCache = null;
    
    /**
     * Export a photo to the public directory and add it to the media store
     * @return Uri of the new image
     */
    private Uri exportImageToStorage(int position, boolean isWallpaper) {
        
    	String assetPath = getPhotoAssetPath(position);
    	File file = null;
    	
    	if (assetPath != "") {
	        	
	        // this is the url of the file from the assets folder
	        Uri parsedUri = Uri.parse(assetPath);
	        if (parsedUri != null) {
	        	
	        	String fileName = parsedUri.getLastPathSegment();
	        	String ext = fileName != null && fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
	        	
	        	// Wallpaper exports keep the asset's extension but use the base name "wallpaper".
	        	// For example, "p3.png" is saved as "wallpaper.png", or as "wallpaper1.png" if
	        	// that name is taken.
	        	if (isWallpaper) {
	        		
	        		if (fileName != null && !"".equals(fileName)) {
	        			
	        			ext = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
	        			fileName = "wallpaper";
	        			
	        		}  else {
		        		
	        			fileName = "wallpaper";
		        		ext = ".jpg";
		        		
	        		}
		        	
	        	} else if (fileName == null || "".equals(fileName)) {
	        		
	        		fileName = "image";
		        	ext = ".jpg";
	        		
	        	}
	        	
	        	// Create the output file in the appropriate folder within the public photo directory
	        	File path_dir;
	        	
	        	// getExternalStoragePublicDirectory exists only from API 8. Older devices build
	        	// the same Pictures subfolder by hand.
	        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { // 8
	        		
		        	path_dir = new File(
	        				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
	        	    		File.separator + "Girl Wallpaper HD Offline"
	        	    	);
		        	
	        	} else {
	        		
	        		path_dir = new File(
	        				Environment.getExternalStorageDirectory() + File.separator + 
	        				"Pictures" + File.separator 
	        				+ "Girl Wallpaper HD Offline"
	        			);
	        		
	        	}

	    		// The folder tree is created on the first export.
	    		if (!path_dir.exists()) {
	    			path_dir.mkdirs();
	            }
	    		
	    		String storageDir = path_dir.getAbsolutePath();
	    		
	    		if (storageDir != null) {
					storageDir = uniqueFileUri(storageDir, fileName, ext);
				}
	    		
	    		Uri uri;
	    		
	    		if (storageDir != null) {
	    			uri = Uri.parse(storageDir);
	    			if (uri != null) {
	    				file = new File(uri.getPath());
	    			}
	    		} else {
	    			uri = null;
	    		}
	    		
	    		if (file != null) {
	    			try {
		    			// openFd works only for assets stored uncompressed in the APK. For any
		    			// other asset it throws an IOException, which is logged here, and null is
		    			// returned.
		    			copyAssetToFile(getResources().getAssets().openFd(assetPath), file);
		    			
			    		// notify the media scanner that a new resource has been added
			        	Intent mediaScanIntent = new Intent(
			        		Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
			        	
			        	// Asks the media scanner to index the new file so gallery apps can list
			        	// it.
			        	sendBroadcast(mediaScanIntent);
	    			} catch (IOException e) {
	    				e.printStackTrace();
	    				return null;
	    			}
	    		}
	    		
	    		return uri;
	    		
	        }
    		
    	}
    	
    	return null;
        
    }
    
    /**
     * Get a media Content Uri from a file path, inserting the file into the media store if needed
     * @return A Content Uri for the file, or null
     */
   private static Uri getMediaStoreUri(Context context, File file)
    {
        String filePath = file.getAbsolutePath();
        // Looks the file up by its DATA path in the external images table.
        Cursor cursor = context.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
            new String[] { filePath }, null);

        if ((cursor != null) && cursor.moveToFirst())
        {
            // Do not use raw file Uris, use content Uris instead
            
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // Reuses the existing row. For example, row id 42 gives ".../images/media/42".
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (cursor != null)
        {
            cursor.close();
        }
        if (file.exists())
        {
            // No row yet but the file exists, so a new row is inserted for it. A missing file
            // gives null.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        else
        {
            return null;
        }
    }
	
    /**
     * Returns a Uri representing a unique file name
     * @return A Uri representing a unique file name
     */
	private static String uniqueFileUri(String dir, String filename, String ext) {
	    
		int i = 0;
	    String finalFilename = filename + ext;
	    File file = new File(dir, finalFilename);
	    
	    while (file.exists()) {
	        i++;
	        finalFilename = filename + i + ext;
	        file = new File(dir, finalFilename);	        
	    }
	    
	    return "file://" + dir + File.separator + finalFilename;
	    
	}
	
    /**
     * Check if write permission is granted; if so, apply the wallpaper; 
     * if not, request the permission and apply the wallpaper when it is granted.
     */
	private void checkStoragePermissionThenSetWallpaper() {
    	
    	// First, define the permission to request
    	String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    	
    	// Set the permission request code for the set as wallpaper request
    	permissionRequestCode = REQUEST_PERMISSION_STORAGE;
    	
    	// Request permission if needed
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
        	
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            	
                // Explain to the user why we need to save the file
            	String permissionExplanation = getString(R.string.file_save_permission_request);
            	
            	DialogInterface.OnClickListener cListener = new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Request the permission after the user taps the OK button
			            if (which == DialogInterface.BUTTON_POSITIVE) {
							// Only the positive button requests the permission. Any other button
							// closes the dialog and nothing more happens.
							ActivityCompat.requestPermissions(Photogallery_1602033380_2d59eb4749_Content.this,
			            			new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
			            			permissionRequestCode);
			            }
					}
				};
            	
            	// Show an explanation as to why we need to save the file. This does not block the
            	// UI thread, so execution will continue while the dialog is open.
            	showPermissionRationale(permissionExplanation, cListener);
            	// Execution resumes in the dialog listener and then in onRequestPermissionsResult.
            	return;
                
            }

            // No explanation needed, we can request the permission. This will trigger the
            // onRequestPermissionResult() callback and continue execution there.
            ActivityCompat.requestPermissions(this,
        		new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
        		REQUEST_PERMISSION_STORAGE);
            
        } else {
        	
            // Permission has already been granted
	        applyWallpaper(pager.getCurrentItem());
        	
        }
    	
    }
    
    private void refreshFragmentAt(int index, boolean visible, boolean animate) {
    	// Out-of-range indexes are ignored, so callers can pass position + 1 on the last page.
    	if (index >= 0 && index < pagerAdapter.getCount()) {
    		// For a page that has already been created, FragmentStatePagerAdapter returns the
    		// existing fragment instead of making a new one.
    		PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
    		if (fragment != null) {
    			fragment.setCaptionsVisible(visible, animate);
    		}
    	}
    }
    
    /**
     * Write the asset file to the appropriate output file
     * @throws IOException
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File outputFile) throws IOException  {
          
    	// Assets are copied in 8 KB chunks.
    	final byte[] buffer = new byte[8192];
        int read = 0;
        InputStream inputStream = null;
        OutputStream outputStream = null;
         
        try {
        	
            inputStream = new BufferedInputStream(afd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            
            while( (read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read); 
            } 
            
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging, so exportImageToStorage's catch sees the failure.
            throw e;
        } finally {
        	
        	try {
        		
	            if (inputStream != null) {
	                inputStream.close();
	            }
	            
	            if (outputStream != null) {
	                // Closing the buffered stream flushes the final partial buffer. Until then the
	                // file can be incomplete.
	                outputStream.close();
	            }
	            
	        }  catch (IOException e) {
	            e.printStackTrace();
	            throw e;
	        }
        	
        } 
        
    }
    
    /**
     * Callback for the result from requesting permissions.
     *
     * @param requestCode The request code passed in requestPermissions(android.app.Activity, String[], int)
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the corresponding permissions.
     *
     * @see ActivityCompat#requestPermissions(android.app.Activity, String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	
        // Codes other than the storage request go to the superclass.
        if (requestCode != REQUEST_PERMISSION_STORAGE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array means the request was cancelled, and then nothing is applied. The
        // page used is the one showing when the result arrives, not when the request was made.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The storage permission has been granted, so display Set As Wallpaper UI
            applyWallpaper(pager.getCurrentItem());
            
        }
   
    }
    
    /** 
     * Callback method to be invoked when the scroll state has changed. 
     */
    @Override
	public void onPageScrollStateChanged(int state) { }
    
	/**
	 * Callback method to be invoked when the current page is scrolled.
	 * 
	 * @param position Position index of the first page currently being displayed. 
	 * @param positionOffset Value indicating the offset from the page at position.
	 */
	@Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		// Android does weird things with fragments. By explicitly 'refreshing' the adjacent
    	// open fragment(s), captions will be the same in all open fragments 
    	refreshFragmentAt(position, captionsVisible, false);
        // While a swipe is in progress both the page at position and the next page are visible, so
        // both get the current caption state.
        refreshFragmentAt(position + 1, captionsVisible, false);
	
	}
	
	/**
	 * Callback method to be invoked when a new page becomes selected.
	 */
	@Override
    public void onPageSelected(int position) {
		
        // clear the pager scroll listener for the pager
        pager.pageChangeListener = null;
        
    	// Android does weird things with fragments. By explicitly 'refreshing' the
    	// open fragment, captions will be the same in all open fragments 
    	refreshFragmentAt(position, captionsVisible, false);
    	
    }
	
	// ************************************
	
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		
		/**
		 * Keyed by page position. The references are weak so that this map does not keep destroyed
		 * fragments alive.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
		
	    public PhotoPagerAdapter(FragmentManager fm) {
	        super(fm);
	    }

	    @Override
	    public Fragment getItem(int position) {
	    	
	    	Fragment fragment = null;
	    	
	    	Resources appRes  = getResources();
	        if (appRes != null) {

	            // The three arrays are parallel. Each position indexes all of them, so titles and
	            // captions must have at least as many entries as photo_files.
	            String[] photos = appRes.getStringArray(R.array.Photogallery_1602033380_2d59eb4749_photo_files);
	            String[] titles = appRes.getStringArray(R.array.Photogallery_1602033380_2d59eb4749_photo_titles);
	            String[] captions = appRes.getStringArray(R.array.Photogallery_1602033380_2d59eb4749_photo_captions);
	            
	            if (photos != null && titles != null && captions != null) {
		            
	            	String assetPath = ASSET_FILES_PATH + photos[position];
	            	fragment = PhotoViewerFragment.newInstance(
	            			assetPath , 
	            			titles[position], 
	            			captions[position],
	            			captionsVisible,
	            			imageCache);
	            	
	            }
	            
	        }

	        return fragment;
	    
	    }

	    @Override
	    public int getCount() {
	    	Resources appRes = getResources();
	        // The page count comes from photo_files alone.
	        return appRes.getStringArray(R.array.Photogallery_1602033380_2d59eb4749_photo_files).length;
	    }
	    
	    /**
	     * Instantiates the fragment at the given position and keeps a weak reference to it
	     */
	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {
	    	
	    	Object object = super.instantiateItem(container, position);
	    	
	    	if (object != null) {
	        	
	    		PhotoViewerFragment photoFrag = (PhotoViewerFragment) object; 
	    		
	        	// Clears any earlier reference for this position before it is replaced.
	        	WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
	            if (fragmentRef != null) {
	                fragmentRef.clear();
	            }
	            fragmentRefs.put(position, new WeakReference<Fragment>(photoFrag));
	        	
	        }
	    	
	    	return object;
	    	
	    }
	    
	    /**
	     * Destroys the fragment at the given position and clears the weak reference to it
	     */
	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	    	
    		super.destroyItem(container, position, object);
	
	    	// Only the referent is cleared and the map entry stays. Later lookups get null from
	    	// get(), which the caption loop skips.
	    	WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
	    	if (fragmentRef != null) {
	    		fragmentRef.clear();
	    	}
	    	
	    }
	    
	}
	
	private void applyWallpaper(int itemIndex) {
		
        if (!wallpaperEnabled) {
        	return;
        }
        
        // On old Android versions, set the wallpaper directly
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.requiresChooser()) {   
	    	
	    	String assetPath = getPhotoAssetPath(itemIndex);
	    	
	        if (assetPath != "") {
	        	
		        try {
		        	
		        	wallpaperPending = true;
		        	
		        	InputStream inputStream = getResources().getAssets().open(assetPath);
		        	try {
		        		WallpaperManager.getInstance(this).setStream(inputStream);
		        	} finally {
		        		inputStream.close();
		        	}
		            
		            getActivityTitleForAnalytics();
					
		        }  catch (IOException e) {
		        	
		        	wallpaperPending = false;
		            Toast.makeText(Photogallery_1602033380_2d59eb4749_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		            
		        }
	        	
			}
	        
	    } else {
	        
	    	setAsWallpaperViaIntent(itemIndex);
	    	
	    }
	}
	
	/**
     * Export an image to storage and offer it to the Set As Wallpaper chooser
     */
    private void setAsWallpaperViaIntent(int itemIndex) {
    	
    	// Exit early if wallpaper functionality is disabled
        if (!wallpaperEnabled) {
        	return;
        }
    	 
    	String assetPath = getPhotoAssetPath(itemIndex);
    	
        if (assetPath != "") {
        	
        	// Export the image to the public storage directory
        	Uri newImageUri = exportImageToStorage(itemIndex, wallpaperEnabled);
        	if (newImageUri == null) {
        		Toast.makeText(Photogallery_1602033380_2d59eb4749_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        		return;
        	}
        	
        	// The chooser gets a content Uri from the media store rather than the raw file Uri.
        	Uri mediaStoreUri = getMediaStoreUri(this,
				new File(newImageUri.getPath()));

        	if (mediaStoreUri != null) {
        		
				// Display the Set As Wallpaper Chooser dialog
				Intent i = new Intent(Intent.ACTION_ATTACH_DATA);
				// ACTION_ATTACH_DATA with an image type is the system "Set as" action. Apps that
				// read the type from extras get it from "mimeType".
				i.setDataAndType(mediaStoreUri, "image/*");
				i.putExtra("mimeType", "image/*");
		        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Intent dialogIntent = Intent.createChooser(i, getString(R.string.set_as_chooser_title));
				// Needed when the chooser is started from a context that has no task.
				dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	
				getActivityTitleForAnalytics();
			        
				try {
				
					startActivity(dialogIntent);
					
				} catch (ActivityNotFoundException ex) {
					
					// When no app handles the intent, WallpaperFallback's chooser is tried first.
					// The direct set below runs only if that is not allowed.
					if (WallpaperFallback.isAvailable()) {
						
						WallpaperFallback.showFallback(this);
						return;
						
					}
	
					// No app is able to handle the intent, so set the wallpaper directly
					try {
						
				        if (assetPath != "") {
				        	
					        try {
					        	
					        	wallpaperPending = true;
					        	
					        	InputStream inputStream = getResources().getAssets().open(assetPath);
					        	try {
					        		WallpaperManager.getInstance(this).setStream(inputStream);
					        	} finally {
					        		inputStream.close();
					        	}
					            
					            getActivityTitleForAnalytics();
					        	
					        }  catch (IOException e) {
					        	
					        	wallpaperPending = false;
					            Toast.makeText(Photogallery_1602033380_2d59eb4749_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					            
					        }
				        	
						}
				        
		            } catch (NullPointerException e) {
		            	
						// ignored
	
					}
				    
				}
        	
        	}
        
        }
        
    }

    // ************************************
    
	/**
	 * Called when the activity is starting.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Photogallery_1602033380_2d59eb4749_activity_title);
		
		// Check whether we're recreating a previously destroyed instance
		if (savedInstanceState != null) {
			
			// Restore value of members from saved state
			captionsVisible = savedInstanceState.getBoolean(BUNDLE_CAPTION_STATE, true);
			
		} else {
			
			// Initialize members with default values for a new instance
			captionsVisible = captionsEnabled;
			
		}
		
		imageCache = ImageCache.getInstance(this);
		
	    
	    // ************************************
		
		// Detect wallpaper changes
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Must stay paired with unregisterReceiver in onDestroy. Otherwise the receiver outlives
		// the activity.
		this.registerReceiver(wallpaperReceiver, intentFilter);
		
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = (PhotoViewPager) findViewById(R.id.pager);
		
		// add a margin for the ViewPager (bezel)
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(pixels);
		
		pager.setAdapter(pagerAdapter);
		
		// Must come after setAdapter, because the page callbacks call into pagerAdapter.
		pager.setOnPageChangeListener(this);
		
		if (restoreIndexFromExtras) {
			
			 Bundle bundle = getIntent().getExtras();
			 int pageIndex = -1;
			 
			 // Obtain the location of the image to be shown and set it as the current item
			 if (bundle != null) {
				 // The caller passes the page in "index_position". If it is absent, -1 leaves the
				 // pager on its first page.
				 pageIndex = bundle.getInt("index_position", -1);
			 }
			 
			 if (pageIndex != -1) {
				 // The jump happens without animation, so only the requested page is shown on
				 // entry.
				 pager.setCurrentItem(pageIndex, false);
			 }
			
		}
		
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adLayout, AdConfig.CONTENT);
		
	}
	
	/**
	 * Saves the current caption visibility along with the view hierarchy state.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	    // Always call the superclass so it can save the view hierarchy state
	    super.onSaveInstanceState(savedInstanceState);
	    
	    if (savedInstanceState != null) {
		    // Save the current state of captions visibility 
		    savedInstanceState.putBoolean(BUNDLE_CAPTION_STATE, captionsVisible);
	    }
	    
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Runs after onCreate and reapplies the same saved value, with the same default of
			// true.
			captionsVisible = savedInstanceState.getBoolean(BUNDLE_CAPTION_STATE, true);
		}
	    // Always call the superclass so it can restore the view hierarchy
	    super.onRestoreInstanceState(savedInstanceState);
	    
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);	
	}
	
	private String getPhotoAssetPath(int index) {
		 
		String[] assetPathArray = getResources().getStringArray(R.array.Photogallery_1602033380_2d59eb4749_photo_files);
		
		// Out-of-range indexes, including -1, give an empty string, which callers treat as "no
		// photo".
		if (index >= 0 && index < assetPathArray.length && !"".equals(assetPathArray[index])) {
			return ASSET_FILES_PATH + assetPathArray[index];
		}
		
		return "";
		
	}
	
	/** 
	 * Perform any final cleanup before an activity is destroyed. 
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(wallpaperReceiver);
		
	}
	
	// ************************************
    
	/** 
	 * Create a new OptionsMenu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		final int menuItemShare = R.id.share;
		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		
		if (menu != null) {
			
			// Items for disabled features are removed from the inflated menu.
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
			
		}
		
        if (shareEnabled) {
        	
			// Share is added in code under the R.id.share id, so onOptionsItemSelected matches it
			// with the same check as inflated items.
			MenuItem share = menu.add(0, menuItemShare, 0, R.string.options_menu_share);
    		
    		if (share != null) {
    			share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	    		
	    		if (share != null) {
	    			share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	    			share.setIcon(R.drawable.ic_share_black_24dp);
	    		}
    		
    		}
        	
        }
		
		return super.onCreateOptionsMenu(menu);
		
	}
	
	/** 
	 * Handle clicked/tapped options menu items
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int menuItemId = item.getItemId();
		
		if (menuItemId == R.id.captions) {
			
			// Toggling captions updates the current page with animation, then updates every
			// other live page without it.
			captionsVisible = !captionsVisible;
            
			int currentIndex = pager.getCurrentItem();
			
			// Android does weird things with fragments. By explicitly 'refreshing' the open  
			// fragment, captions will be the same in all open fragments 
	        refreshFragmentAt(currentIndex, captionsVisible, true);
			
	        // Android does weird things with fragments. Loop through the fragment cache 
			// and apply the caption state to all non-current fragments
	        for (int i = 0, len = pagerAdapter.getCount() ; i < len ; i++) {
	        	WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
        		
	        	// A cleared or missing reference gives null, and that page is skipped. It picks up
	        	// captionsVisible when it is next created or refreshed.
	        	PhotoViewerFragment fragmentImage = (PhotoViewerFragment) ((fragmentRef != null) ? fragmentRef.get() : null);
            	if (i != currentIndex && fragmentImage != null) {
            		fragmentImage.setCaptionsVisible(captionsVisible, false);
            	}
            	
		    }
			
			return true; // Return true to consume the click event
			
		} else if (menuItemId == R.id.set_as_wallpaper) {
			
			checkStoragePermissionThenSetWallpaper();
			return true; // Return true to consume the click event
			
		} else if (menuItemId == R.id.share) {
			
			Intent shareChooser = createShareChooser(pager.getCurrentItem());
			if (shareChooser != null) {
				startActivity(shareChooser);
			}
			return true; // Return true to consume the click event
		
		}
		
	    return super.onOptionsItemSelected(item);
	    
	}

	/** 
	 * Create a new ContextMenu
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    
		super.onCreateContextMenu(menu, v, menuInfo); 
		
		menu.setHeaderTitle(R.string.photo_context_menu_title);
			
		if (wallpaperEnabled) {
			// The wallpaper and share items both use item id 0, so onContextItemSelected tells
			// them apart by group id.
			menu.add(CONTEXT_MENU_GROUP_WALLPAPER, CONTEXT_MENU_ITEM_WALLPAPER, 0, R.string.photo_context_menu_wallpaper);
		}
        
		if (shareEnabled) {
			menu.add(CONTEXT_MENU_GROUP_SHARE, CONTEXT_MENU_ITEM_SHARE, 0, R.string.photo_context_menu_share);
		}
	    
	}
	
	/** Helper method to show the rationale for an android permission request. */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener cListener) {
    	
    	// Create a dialog with the specified message
    	new android.support.v7.app.AlertDialog.Builder(this)
    	.setMessage(message)
    	.setPositiveButton(android.R.string.ok, cListener)
    	.setNegativeButton(android.R.string.cancel, cListener)
    	.create()
    	.show();
    	
    }
    
    /**
     * Create an intent to share the image
     * 
     * @return Intent, or null if the image could not be prepared
     */
    private Intent buildShareIntent(int itemIndex) {
    	
    	if (shareEnabled) {
    	
	    	Intent i = new Intent(Intent.ACTION_SEND);
	        i.setType("image/*");
	        
	    	String assetPath = getPhotoAssetPath(itemIndex);
	    	
	        if (assetPath != "") {
	        
		        // The extension is taken from the last '.' in the asset path. A name without a dot
		        // gets no extension.
		        String ext = assetPath.lastIndexOf(".") >= 0 ? assetPath.substring(assetPath.lastIndexOf(".")) : "";
	            
	        	// A millisecond timestamp gives each share its own file name, for example
	        	// "1234567890123.png", in the app's private files directory.
	        	String fileName = System.currentTimeMillis() + ext;
	    		 
	            File file = new File(getFilesDir(), fileName);
	            
	            InputStream inputStream = null;
	            OutputStream outputStream = null;
	            try {
	            	
		            inputStream = getAssets().open(assetPath);
		            byte[] buffer = new byte[1024];
		            outputStream = new FileOutputStream(file);
		            
		            int read;
		            while((read = inputStream.read(buffer, 0, buffer.length)) > 0) {
		                outputStream.write(buffer, 0, read);
		            }
		            
		            outputStream.close();
		            inputStream.close();
		            
			        // The authority must match the provider declared for this package as
			        // "<package>.provider". Otherwise getUriForFile throws and null is returned.
			        Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
			        // Lets the receiving app read the private file through the content Uri.
			        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			        i.putExtra(Intent.EXTRA_STREAM, uri);
			        return i;
	             
	            } catch (Exception e) {
	            	// Any failure while copying or building the Uri gives null, so no share intent
	            	// is produced.
	            	return null;
	            } finally {
	            	try {
	            		if (inputStream != null) {
	            			inputStream.close();
	            		}
	            		if (outputStream != null) {
	            			outputStream.close();
	            		}
	            	} catch (IOException e) {
	            		e.printStackTrace();
	            	}
	            }
		        
	        }
	        
    	}
    	
		return null;
		
    }
    
    
    /**
     * Create a Share Chooser dialog
     * 
     * @return Intent
     */
    private Intent createShareChooser(int itemIndex) {
    	
    	Intent shareChooser = null;
    	
    	if (shareEnabled) {
    	
	    	Intent i = buildShareIntent(itemIndex);
	    	
	    	if (i != null) {
	        	String chooserTitle = getString(R.string.share_using);
	    		shareChooser = Intent.createChooser(i, chooserTitle);	
	    	}
	    	
    	}
    	
    	// Null when sharing is disabled or the image could not be prepared.
    	return shareChooser;
    	
    }
    
	/** 
	 * Perform clicks on an item of the ContextMenu
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		boolean handled = false;
		
		int itemIndex = pager.getCurrentItem();
		
		// Every group below counts as handled even when its feature is disabled. The export group
		// does nothing.
		if (itemIndex != -1) {
			
			switch (item.getGroupId()) {
			
				case CONTEXT_MENU_GROUP_WALLPAPER:
					
					if (wallpaperEnabled) {
						checkStoragePermissionThenSetWallpaper();
					}
					
					handled = true;
					
					break;
					
				case CONTEXT_MENU_GROUP_EXPORT:
					
					handled = true;
					
					break;
					
				case CONTEXT_MENU_GROUP_SHARE:
					
					if (shareEnabled) {
						
					   	Intent shareChooser = createShareChooser(itemIndex);
			        	if (shareChooser != null) {
				        	startActivity(shareChooser);
			        	}		
					}
			        
				    handled = true;
				    
				    break;
				    
			}

		}
		
		return handled ? true : super.onContextItemSelected(item);
		
	}
	
	/**
	 * An inner class, so it reads and clears the activity's wallpaperPending flag.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		
		
		@Override 
		public void onReceive(final Context context, final Intent intent) {
			
			// Wallpaper changes made by other apps arrive here too and are ignored unless this
			// activity set the flag.
			if (wallpaperPending) {
		        
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				
				wallpaperPending = false;
			
			}
			
		}
		
	}
	
	@Override
	protected boolean isDetailActivity() {
		return true;
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
    	return "Photo";
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1602033380_2d59eb4749_activity_title);
	}
	
	@Override
	protected int getDetailOverridesResId() {
		int detailOverridesResId = super.getDetailOverridesResId();
		
		// Use the pinned variant of the detail style
		if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
			detailOverridesResId = R.style.DetailOverrides_PinnedNoImage;
		}
		
		return detailOverridesResId;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
    
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		
		// after delay has finished do your reloading of ad here
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adLayout, AdConfig.CONTENT);
		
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
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected boolean isParentReachable() {
		return navigationHelper.isParentReachable(this, "material");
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
    public void onPause() {
        super.onPause();
    }
	
}
