/*
 * Plays a single YouTube video inside a YouTubePlayerView. onCreate reads the video id from the
 * "name" extra into the static VIDEO field and then starts player initialization with the
 * developer key. The player reports back through onInitializationSuccess, which loads VIDEO, or
 * through onInitializationFailure, which shows a toast. VIDEO must therefore be set before
 * initialize is called.
 */
package com.torratix.easternoperas;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubeVideoPlay extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {
	private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
	/**
	 * Being static, this keeps the last id assigned by any instance until onCreate overwrites it.
	 */
	private static String VIDEO = "jxl9bZ4L0RY";
	String cat, key;
	TextView cv1, cv2, cv3, cv4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_you_tube_video_play);
		cat = getIntent().getStringExtra("val");
		key = getIntent().getStringExtra("name");
		// This is set before initialize below because the success callback loads whatever VIDEO
		// then holds.
		VIDEO = key;
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#FF0080")));
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view_eastern);
		// The result arrives later through one of the two callbacks below, with this activity as
		// the listener.
		youTubeView.initialize(DEVELOPER_KEY, this);

	}

	@Override
	public void onInitializationFailure(
			YouTubePlayer.Provider provider,
			YouTubeInitializationResult errorReason) {
		// On failure only a short toast appears, and the screen stays open without a video.
		Toast.makeText(this, "YouTube Install Requirement..", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		
		// loadVideo loads the id and starts playing it.
		player.loadVideo(VIDEO);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.you_tube_video_play, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed here with no further action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
