/*
 * Runs the screens that fetch data against a local HTTP server started by OperaApiServer.start,
 * fed with JSON that each test writes, and checks what the screens render from it. serve() must
 * run before launch() so the first request finds the server. stop() closes the server after each
 * test so port 80 is free for the next one. waitFor() bridges the background fetch and the main
 * thread by polling and idling the looper. played() reads which player activity the app started
 * and with what id.
 */
package com.torratix.easternoperas;

import static com.torratix.easternoperas.MainActivityTest.idle;
import static com.torratix.easternoperas.MainActivityTest.launch;
import static com.torratix.easternoperas.MainActivityTest.select;
import static com.torratix.easternoperas.MainActivityTest.shown;
import static com.torratix.easternoperas.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalnevan.AllVideoDisplay;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import operaapi.OperaApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs that read the opera API, through the app's screens, with the stand-in serving test data. */
@RunWith(RobolectricTestRunner.class)
public class OperaApiTest {

	/**
	 * These are parallel arrays: the page opened by clicking LABELS[i] is expected to show the
	 * listing whose type is TROUPES[i].
	 */
	static final String[] TROUPES = {"blue", "red", "king", "violet"};
	static final int[] LABELS = {R.id.eastern_blue, R.id.eastern_red, R.id.eastern_king, R.id.eastern_violet};

	HttpServer server;

	void serve(String json) throws Exception {
		Path data = Files.createTempFile("opera_api", ".json");
		// Test JSON is written with single quotes for readability, and every ' becomes " here, so
		// no value may contain an apostrophe.
		Files.write(data, json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
		// Kept in a field for the @After method, so every test here must call serve(), or stop()
		// finds it null.
		server = OperaApiServer.start(data);
	}

	@After
	public void stop() {
		// A delay of 0 closes the server at once, freeing port 80 for the next test.
		server.stop(0);
	}

	static String listing(String type, String date) {
		// Every text field is derived from the type, so assertions can predict it; for example,
		// type red gives location "red hall", song id "redSong" and trailer id "redTrailer".
		return "{'type':'" + type + "','banner_url':'http://opera-house.example/" + type + ".jpg',"
				+ "'opera_date':'" + date + "','opera_time':'7:30','am_pm':'PM',"
				+ "'opera_location':'" + type + " hall','opera_desc':'" + type + " story',"
				+ "'opera_song':'" + type + "Song','opera_trailer':'" + type + "Trailer'}";
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times, 10 ms apart (about five seconds), idling the looper each time so
		// posted results reach the views. The final assert fails the test if the condition never
		// held.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static String played(MainActivity activity) {
		// Pops the most recent start request, so each tap must be checked before the next one. If
		// nothing was started the intent is null and getComponent throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(YouTubeVideoPlay.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("name");
	}

	@Test
	public void eachTroupePageShowsTheListingOfItsTypeAndPlaysItsSongAndTrailer() throws Exception {
		StringBuilder listings = new StringBuilder();
		// Built in reverse, with violet first, so a page cannot pass just by taking the first
		// record. For example, i = 2 (king) gets "2027-03-12", and the assertions expect year
		// 2027, month 03 and day 12.
		for (int i = TROUPES.length - 1; i >= 0; i--) {
			listings.append(listing(TROUPES[i], "2027-0" + (i + 1) + "-1" + i)).append(i > 0 ? "," : "");
		}
		serve("{'opera_today_api':[" + listings + "]}");
		MainActivity activity = launch();
		for (int i = 0; i < TROUPES.length; i++) {
			String type = TROUPES[i];
			select(activity, R.id.opera_today);
			select(activity, LABELS[i]);
			// Waits on descrip because the short-date test shows it is filled only after the date
			// split, so its text means the date fields are set as well.
			waitFor(() -> !text(activity, R.id.descrip).isEmpty());
			assertEquals("2027", text(activity, R.id.year));
			assertEquals("0" + (i + 1), text(activity, R.id.month));
			assertEquals("1" + i, text(activity, R.id.day));
			assertEquals("7:30", text(activity, R.id.time));
			assertEquals("PM", text(activity, R.id.ampm));
			assertEquals(type + " hall", text(activity, R.id.location));
			assertEquals(type + " story", text(activity, R.id.descrip));
			activity.findViewById(R.id.songP).performClick();
			assertEquals(type + "Song", played(activity));
			activity.findViewById(R.id.trailerP).performClick();
			assertEquals(type + "Trailer", played(activity));
		}
	}

	@Test
	public void aListingWithAShortDateKeepsWhatWasFilledBeforeTheSplit() throws Exception {
		// "2027-01" has no day part. The asserts show location, am/pm and month filled, while day
		// and descrip keep their empty text.
		serve("{'opera_today_api':[" + listing("red", "2027-01") + "]}");
		MainActivity activity = launch();
		select(activity, R.id.eastern_red);
		// Waits on location because descrip never fills in this case.
		waitFor(() -> !text(activity, R.id.location).isEmpty());
		assertEquals("PM", text(activity, R.id.ampm));
		assertEquals("01", text(activity, R.id.month));
		assertEquals("", text(activity, R.id.day));
		assertEquals("", text(activity, R.id.descrip));
	}

	static ListView listed(MainActivity activity) throws InterruptedException {
		ListView list = (ListView) activity.findViewById(R.id.video_listview);
		// The adapter is set only after the fetched data has been parsed, so its presence marks
		// the end of loading.
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static String row(ListView list, int position, int id) {
		// Passing null as convertView makes the adapter inflate a fresh row.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Row position drawn into the view made for row 0, as a scrolling list reuses its rows. */
	static View recycled(ListView list, int position) {
		// The asserts that follow check that both the text and the tap target follow the new
		// position.
		return list.getAdapter().getView(position, list.getAdapter().getView(0, null, list), list);
	}

	@Test
	public void aVideoCategoryListsItsVideosAndATapPlaysOne() throws Exception {
		serve("{'video_api':["
				+ "{'type':'comedy','video_name':'Laughs','video_desc':'one','video_url':'cmd1'},"
				+ "{'type':'dance','video_name':'Steps','video_desc':'two','video_url':'dnc1'},"
				+ "{'type':'comedy','video_name':'Jokes','video_desc':'three','video_url':'cmd2'}]}");
		MainActivity activity = launch();
		select(activity, R.id.video);
		select(activity, R.id.comedyVideo);
		ListView list = listed(activity);
		// Only the two comedy records match type=comedy, kept in file order, so row 1 is Jokes
		// with url cmd2.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Jokes", row(list, 1, R.id.video_desc));
		list.getAdapter().getView(1, null, list).performClick();
		assertEquals("cmd2", played(activity));
		View row = recycled(list, 1);
		assertEquals("Jokes", ((TextView) row.findViewById(R.id.video_desc)).getText().toString());
		row.performClick();
		assertEquals("cmd2", played(activity));

		// Leaving the list ends the thread pool that loaded it.
		Fragment videos = shown(activity);
		select(activity, R.id.opera_today);
		// The field is private, so reflection reads it. isTerminated turns true only once the pool
		// is shut down and its tasks have ended.
		Field pool = AllVideoDisplay.class.getDeclaredField("threadPoolExecutor");
		pool.setAccessible(true);
		waitFor(((ThreadPoolExecutor) pool.get(videos))::isTerminated);
	}

	@Test
	public void theOtherAudioLabelListsTheOtherEntriesAndATapPlaysOne() throws Exception {
		serve("{'audio_api':["
				+ "{'type':'song','audio_name':'Tune','audio_desc':'one','audio_url':'sng1'},"
				+ "{'type':'other','audio_name':'Overture','audio_desc':'two','audio_url':'oth1'},"
				+ "{'type':'other','audio_name':'Finale','audio_desc':'three','audio_url':'oth2'}]}");
		MainActivity activity = launch();
		select(activity, R.id.audio);
		select(activity, R.id.other_textView2);
		ListView list = listed(activity);
		// The song record is filtered out, leaving Overture at row 0 and Finale at row 1.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Overture", row(list, 0, R.id.dialog_desc));
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("oth1", played(activity));
		View row = recycled(list, 1);
		assertEquals("Finale", ((TextView) row.findViewById(R.id.dialog_desc)).getText().toString());
		row.performClick();
		assertEquals("oth2", played(activity));
	}

	@Test
	public void aCategoryWithNoRecordsListsNothing() throws Exception {
		// Only a comedy record exists, so type=dance returns an empty products array, and the list
		// must still get an adapter with zero rows.
		serve("{'video_api':[{'type':'comedy','video_name':'Laughs','video_desc':'one','video_url':'cmd1'}]}");
		MainActivity activity = launch();
		select(activity, R.id.video);
		select(activity, R.id.danceVideo);
		assertEquals(0, listed(activity).getAdapter().getCount());
	}
}
