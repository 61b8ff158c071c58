/*
 * Audio category menu: each of three text views opens a dialogAudioCategory in frame_container
 * with an "id" argument of "dialogue", "song" or "other", and the shared title is set to "Audio".
 * The three click handlers differ only in that string.
 */
package com.zalnevan;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torratix.easternoperas.R;
import com.torratix.generalcode.GeneralCode;

@SuppressLint("NewApi")
public class AudioPlayFragment extends Fragment {

	TextView dialogTextView, songTextView,otherTextView;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		View rootView = inflater.inflate(R.layout.audio_category, container,
				false);

		dialogTextView = (TextView) rootView
				.findViewById(R.id.dialog_textView1);

		songTextView = (TextView) rootView.findViewById(R.id.song_textView2);
		otherTextView = (TextView) rootView.findViewById(R.id.other_textView2);

		// Each tap builds a fresh fragment and argument bundle, so repeated taps never share
		// state.
		dialogTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogAudioCategory diAudioCategoryFragment = new dialogAudioCategory();
				Bundle args = new Bundle();

				args.putString("id", "dialogue");
				diAudioCategoryFragment.setArguments(args);
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();

				// replace removes whatever fragment occupies frame_container, this one included;
				// with no addToBackStack, Back does not return to this menu.
				ft.replace(R.id.frame_container, diAudioCategoryFragment);

				// commit() is asynchronous; the swap happens on a later pass of the main thread,
				// not before onClick returns.
				ft.commit();

			}
		});

		songTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogAudioCategory diAudioCategoryFragment = new dialogAudioCategory();
				Bundle args = new Bundle();

				args.putString("id", "song");
				diAudioCategoryFragment.setArguments(args);
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();

				ft.replace(R.id.frame_container, diAudioCategoryFragment);

				ft.commit();

			}
		});
		
		otherTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogAudioCategory diAudioCategoryFragment = new dialogAudioCategory();
				Bundle args = new Bundle();

				args.putString("id", "other");
				diAudioCategoryFragment.setArguments(args);
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();

				ft.replace(R.id.frame_container, diAudioCategoryFragment);

				ft.commit();

			}
		});

		// Needs GeneralCode.CustomeName already assigned, otherwise this throws
		// NullPointerException.
		GeneralCode.CustomeName.setText("Audio");

		return rootView;

	}
}
