/*
 * Shows the video playback layout and adds no logic: onCreateView drops any fixed orientation
 * request, inflates activity_you_tube_video_play without attaching it, and keeps the root view in
 * a field.
 */
package com.zalnevan;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torratix.easternoperas.R;

@SuppressLint("NewApi")
public class PlayVideoFragment extends Fragment {


	View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		rootView = inflater.inflate(R.layout.activity_you_tube_video_play, container,
				false);

		return rootView;
	}



}
