/*
 * Shows a menu of video categories as six text items. Tapping an item sets the shared title view
 * GeneralCode.CustomeName to the category name and swaps a new AllVideoDisplay fragment into
 * frame_container. The category is passed under the argument "key", which is the only value the
 * new fragment receives from here. Each time the view is created, the screen is locked to
 * portrait, the action bar is recoloured and the title is reset to "Video".
 */
package com.torratix.easternoperas;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torratix.generalcode.GeneralCode;
import com.zalnevan.AllVideoDisplay;

public class YoutubeCategory extends Fragment {

	ActionBar actionBar;
	TextView comedyVideoTextView, romanticVideoTextView, traillerVideoTextView,
			sadVideoTextView, danceVideoTextView, highlightsVideoTextView;
	Context context;
	TextView CustomeName;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The orientation is set on the hosting activity, so it stays in force after this fragment
		// is replaced unless other code changes it.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.activity_youtube_category,
				container, false);
		context = getActivity();

		getActivity().getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#ff008a")));

		// GeneralCode.CustomeName is a static field shared with other screens, so this fragment
		// overwrites its text here and again in each click handler.
		GeneralCode.CustomeName.setText("Video");
		comedyVideoTextView = (TextView) rootView
				.findViewById(R.id.comedyVideo);
		danceVideoTextView = (TextView) rootView.findViewById(R.id.danceVideo);
		highlightsVideoTextView = (TextView) rootView
				.findViewById(R.id.heighlightsVideo);
		romanticVideoTextView = (TextView) rootView
				.findViewById(R.id.romenticVideo);
		sadVideoTextView = (TextView) rootView.findViewById(R.id.sadVideo);
		traillerVideoTextView = (TextView) rootView
				.findViewById(R.id.trailerVideo);

		// All six handlers repeat the same steps and differ only in the title text and the key
		// string.
		comedyVideoTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				GeneralCode.CustomeName.setText("Comedy Videos");
				AllVideoDisplay fragment = new AllVideoDisplay();
				Bundle b = new Bundle();
				b.putString("key", "comedy");
				fragment.setArguments(b);
				// The fragment's own manager performs the swap, so the new fragment goes into the
				// same frame_container that holds this menu.
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				// replace removes whatever fragment is in frame_container, this menu included. No
				// addToBackStack call is made, so the back button does not bring the menu back.
				ft.replace(R.id.frame_container, fragment);
				// commit schedules the swap, which then runs on a later pass of the main thread
				// rather than immediately.
				ft.commit();
			}
		});

		danceVideoTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				GeneralCode.CustomeName.setText("Dance Videos");
				AllVideoDisplay fragment = new AllVideoDisplay();
				Bundle b = new Bundle();
				b.putString("key", "dance");
				fragment.setArguments(b);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.frame_container, fragment);
				ft.commit();
			}
		});

		highlightsVideoTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				GeneralCode.CustomeName.setText("Highlights Videos");
				AllVideoDisplay fragment = new AllVideoDisplay();
				Bundle b = new Bundle();
				b.putString("key", "highlights");
				fragment.setArguments(b);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.frame_container, fragment);
				ft.commit();
			}
		});

		romanticVideoTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				GeneralCode.CustomeName.setText("Romantic Videos");
				AllVideoDisplay fragment = new AllVideoDisplay();
				Bundle b = new Bundle();
				b.putString("key", "romantic");
				fragment.setArguments(b);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.frame_container, fragment);
				ft.commit();
			}
		});

		sadVideoTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				GeneralCode.CustomeName.setText("Tragedy Videos");
				AllVideoDisplay fragment = new AllVideoDisplay();
				Bundle b = new Bundle();
				// The item bound to sadVideo sends the key tragedy, which matches its title.
				b.putString("key", "tragedy");
				fragment.setArguments(b);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.frame_container, fragment);
				ft.commit();
			}
		});

		traillerVideoTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				GeneralCode.CustomeName.setText("Trailer Videos");
				AllVideoDisplay fragment = new AllVideoDisplay();
				Bundle b = new Bundle();
				// The trailer item sends the key spelled exactly trailor, and the fragment
				// receives that string unchanged.
				b.putString("key", "trailor");
				fragment.setArguments(b);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.frame_container, fragment);
				ft.commit();
			}
		});
		// The same view is also kept in the rootView field.
		return rootView;

	}
}
