/*
 * Runs the launcher screen. It turns the action bar's title into a custom layout and publishes
 * that layout and its name TextView through GeneralCode's static fields before any fragment is
 * shown. It then keeps one screen fragment in frame_container and swaps in a new one when an
 * options menu item is picked.
 */
package com.torratix.easternoperas;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torratix.generalcode.GeneralCode;
import com.zalnevan.AboutUs;
import com.zalnevan.AudioPlayFragment;
import com.zalnevan.OperaTodayFragment;
import com.zalnevan.OthersFragment;

/**
 * The launcher. It puts the shared title view into the action bar before any fragment is
 * created, shows Opera Today, and its menu swaps the other screens into frame_container.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.action_bar_title);
		// Stored statically so screen fragments can reach the title view, which is why this runs
		// before the first show() call.
		GeneralCode.actionBarLayout = (LinearLayout) actionBar.getCustomView();
		GeneralCode.CustomeName = (TextView) GeneralCode.actionBarLayout.findViewById(R.id.custom_name);
		// On recreation the fragment manager restores the last screen by itself, so only a fresh
		// start adds Opera Today.
		if (savedInstanceState == null) {
			show(new OperaTodayFragment());
		}
	}

	void show(Fragment fragment) {
		// There is no addToBackStack, so Back leaves the activity instead of returning to the
		// previous screen. The commit is queued and takes effect on a later pass of the main loop.
		getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.opera_today:
			show(new OperaTodayFragment());
			return true;
		case R.id.video:
			show(new YoutubeCategory());
			return true;
		case R.id.audio:
			show(new AudioPlayFragment());
			return true;
		case R.id.others:
			show(new OthersFragment());
			return true;
		case R.id.about_us:
			show(new AboutUs());
			return true;
		}
		// Any id not listed above falls through to Activity's default handling.
		return super.onOptionsItemSelected(item);
	}
}
