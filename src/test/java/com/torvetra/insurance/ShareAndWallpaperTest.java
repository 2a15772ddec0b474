/*
 * Runs share and set-as-wallpaper through the long-press menu of every index and detail screen.
 * Each screen is started at position 1, so the second photo is the one acted on. Before each test,
 * a content provider under the MediaStore authority takes the screens' inserts, and FileProvider's
 * static root cache is emptied. The checks compare the bytes read back through the shared uri or
 * the copied file with the asset, and follow the permission, rationale dialog and direct-set
 * paths.
 */
package com.torvetra.insurance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Share and set as wallpaper, from the long-press menu of each index screen and detail screen. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ShareAndWallpaperTest {

	/**
	 * Group ids of the context menu items, matched by Screens.contextItem.
	 */
	private static final int WALLPAPER = 1;
	private static final int SHARE = 3;
	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	@Parameters(name = "{0}")
	public static List<Object[]> screens() {
		List<Object[]> screens = new ArrayList<Object[]>();
		for (Object[] gallery : Screens.GALLERIES) {
			// Each index screen is expected to share through the FileAssetProvider authority, and
			// each detail screen through com.torvetra.insurance.provider. The index screen and
			// asset folder travel with both rows, for resource lookup and the expected bytes.
			screens.add(new Object[] {gallery[0], gallery[0], gallery[1], "com.torvetra.insurance.provider.FileAssetProvider"});
			if (gallery[2] != null) {
				screens.add(new Object[] {gallery[2], gallery[0], gallery[1], "com.torvetra.insurance.provider"});
			}
		}
		return screens;
	}

	private final Class<? extends Activity> screen;
	private final Class<?> indexScreen;
	private final String assetFolder;
	private final String shareAuthority;
	private final Application app = RuntimeEnvironment.getApplication();
	private Activity activity;
	/** The photo at position 1, which a long press on the second cell or the second page offers. */
	private View photoView;

	public ShareAndWallpaperTest(Class<?> screen, Class<?> indexScreen, String assetFolder, String shareAuthority) {
		this.screen = screen.asSubclass(Activity.class);
		this.indexScreen = indexScreen;
		this.assetFolder = assetFolder;
		this.shareAuthority = shareAuthority;
	}

	/** Stands in for the device's media store, as Robolectric's own refuses the file path the screens insert. */
	public static final class MediaStoreStandIn extends ContentProvider {
		/**
		 * Counts inserts, so each one gets the next id appended to its uri: 1, 2 and so on.
		 */
		private int rows;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, ++rows);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		// Registered afresh before each test, so every test starts counting rows from zero.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreStandIn());
		// FileProvider keeps its roots across tests, while each test has its own files folder.
		((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
	}

	private void start() {
		activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("index_position", 1)).setup().get();
		Screens.idle();
		RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
		// Index screens have a grid and long-press the second cell; detail screens have none and
		// long-press the photo of page 1.
		photoView = grid != null ? grid.findViewHolderForAdapterPosition(1).itemView
				: Screens.page(activity, 1).findViewById(R.id.photo);
	}

	private void select(int group) {
		activity.onContextItemSelected(Screens.contextItem(photoView, group));
		Screens.idle();
	}

	private String assetPath() {
		// The gallery's asset folder followed by entry 1 of its photo_files array, which is the
		// photo at position 1.
		return assetFolder + app.getResources().getStringArray(Screens.galleryResource(app, indexScreen, "photo_files", "array"))[1];
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	/** The intent inside the chooser the screen started last. */
	private Intent chosen() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real intent in EXTRA_INTENT, and the action check fails first if
		// the screen started anything else.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private void assertSetAsChooserFor(String fileName) throws IOException {
		Intent attach = chosen();
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		// The attach intent points at a media store row, while the bytes are checked in the copy
		// under the public Pictures folder.
		assertEquals(MediaStore.AUTHORITY, attach.getData().getAuthority());
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Girl Wallpaper HD Offline/" + fileName);
		assertArrayEquals(read(app.getAssets().open(assetPath())), read(new FileInputStream(copy)));
	}

	@Test
	public void shareStartsAChooserWhoseStreamReadsBackThePhoto() throws IOException {
		start();
		select(SHARE);
		Uri stream = chosen().getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(shareAuthority, stream.getAuthority());
		assertArrayEquals(read(app.getAssets().open(assetPath())), read(app.getContentResolver().openInputStream(stream)));
	}

	@Test
	public void setAsWallpaperWithThePermissionCopiesThePhotoAndStartsTheSetAsChooser() throws IOException {
		shadowOf(app).grantPermissions(WRITE);
		start();
		select(WALLPAPER);
		assertSetAsChooserFor("wallpaper.png");
		select(WALLPAPER);
		// The second copy gets a numbered name, wallpaper1.png.
		assertSetAsChooserFor("wallpaper1.png");
	}

	@Test
	public void withoutThePermissionItIsRequestedAndAGrantSetsTheWallpaper() throws IOException {
		start();
		select(WALLPAPER);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// Request code 2 ties the grant back to the wallpaper action in
		// onRequestPermissionsResult.
		assertEquals(2, request.requestCode);
		assertArrayEquals(new String[] {WRITE}, request.requestedPermissions);
		// Robolectric records the system permission dialog as a started activity with this action.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

		// Delivering the grant by hand, with the same code, must complete the set without a second
		// menu selection.
		activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		assertSetAsChooserFor("wallpaper.png");
	}

	@Test
	public void theRationaleDialogRequestsThePermissionFromItsPositiveButtonOnly() {
		// With a rationale due, the action shows a dialog before any permission request.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
		start();
		select(WALLPAPER);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		// The negative button must close the dialog without requesting, and the next selection
		// shows the dialog again.
		assertNull(shadowOf(activity).getLastRequestedPermission());

		select(WALLPAPER);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void onlyTheScreensOwnDirectSetShowsTheSuccessToastAndOnlyOnce() {
		shadowOf(app).grantPermissions(WRITE);
		start();
		Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
		// A wallpaper change from elsewhere, before this screen has set one, must not raise the
		// toast.
		app.sendBroadcast(changed);
		Screens.idle();
		assertEquals(0, ShadowToast.shownToastCount());

		// Below API 9 the screens set the wallpaper straight from the asset.
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is a final static field that ReflectionHelpers overwrites anyway; finally
		// restores the real value so later tests see it.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 8);
		try {
			select(WALLPAPER);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		assertNull(shadowOf(activity).getNextStartedActivity());
		app.sendBroadcast(changed);
		Screens.idle();
		app.sendBroadcast(changed);
		Screens.idle();
		// Two change broadcasts after one direct set must give exactly one toast.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		// The shadow must hold a system bitmap, which shows the photo was set directly.
		assertTrue(shadowOf(android.app.WallpaperManager.getInstance(app)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM) != null);
	}
}
