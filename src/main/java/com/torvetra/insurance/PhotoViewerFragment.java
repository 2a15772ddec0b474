/*
 * Builds one detail page from four values kept in its arguments, so a page the pager rebuilds has
 * the same content and caption state. onCreateView fills in the texts, registers the photo for the
 * context menu and asks ImageCache for the photo. It first tags the view with the asset path, so a
 * late decode lands only if the view still waits for it. setCaptionsVisible records the new state
 * in the arguments before touching the live view, if there is one.
 */
package com.torvetra.insurance;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of a detail screen: a photo with its title and caption. A long press on the photo opens
 * the screen's context menu.
 */
public class PhotoViewerFragment extends Fragment {

	private static final String ARG_ASSET_PATH = "asset_path";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";

	private ImageCache imageCache;
	private View captionLayout;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean captionsVisible, ImageCache imageCache) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_ASSET_PATH, assetPath);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
		fragment.setArguments(args);
		// Kept in a plain field, not in the arguments, so a page rebuilt without newInstance has
		// none and onCreateView falls back to the shared instance.
		fragment.imageCache = imageCache;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.photo_viewer, container, false);
		((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
		((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
		captionLayout = view.findViewById(R.id.captionLayout);
		captionLayout.setVisibility(args.getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);

		ImageView photo = (ImageView) view.findViewById(R.id.photo);
		// The support Fragment's default onCreateContextMenu passes the long press on to its
		// activity, which builds the menu.
		registerForContextMenu(photo);
		// A page restored by the pager is made without newInstance.
		if (imageCache == null) {
			imageCache = ImageCache.getInstance(getActivity());
		}
		String assetPath = args.getString(ARG_ASSET_PATH);
		// The tag is set before the cache is asked, so a decode finishing later finds the view
		// still waiting; a hit clears the tag again at once.
		photo.setTag(assetPath);
		BitmapDrawable cached = imageCache.getDrawable(assetPath, new ImageLoadCallback(photo, assetPath));
		if (cached != null) {
			photo.setImageDrawable(cached);
			photo.setTag(null);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Once the view is gone, setCaptionsVisible only updates the arguments.
		captionLayout = null;
	}

	/**
	 * Shows or hides the title and caption, fading them when animate is set.
	 */
	public void setCaptionsVisible(boolean visible, boolean animate) {
		// Kept in the arguments, so the page keeps it when it is made again.
		getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
		// Also returns early when the view already shows the wanted state, so a repeated call
		// never replays the fade.
		if (captionLayout == null || (captionLayout.getVisibility() == View.VISIBLE) == visible) {
			return;
		}
		captionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (animate) {
			captionLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),
					visible ? android.R.anim.fade_in : android.R.anim.fade_out));
		}
	}
}
