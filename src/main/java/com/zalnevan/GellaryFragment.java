package com.zalnevan;

/**
 * Shows the gallery page in a WebView, the way CalendarFragment shows the calendar.
 */
public class GellaryFragment extends CalendarFragment {

	/**
	 * The test expects the WebView to load exactly this address.
	 */
	public GellaryFragment() {
		pageName = "gallery";
		pageUrl = "http://opera-house.example/gallery_api.php";
	}
}
