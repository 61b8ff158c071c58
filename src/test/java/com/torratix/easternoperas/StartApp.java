package com.torratix.easternoperas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torratix.generalcode.GeneralCode;

import java.nio.file.Paths;

import operaapi.OperaApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, not a test: runs the opera API stand-in on stubs/opera_api.json, has
 * Robolectric launch MainActivity as a phone would, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The relative path resolves against the working directory, so this must run from the
		// project root. It also needs port 80 free.
		HttpServer server = OperaApiServer.start(Paths.get("stubs/opera_api.json"));
		try {
			MainActivity activity = MainActivityTest.launch();
			System.out.println("Action bar: " + GeneralCode.CustomeName.getText());
			print(activity.findViewById(R.id.frame_container));
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Prints TextView text depth-first. Views that are neither TextViews nor groups are skipped.
	 */
	static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
