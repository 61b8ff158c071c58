/*
 * Drives MainActivity under Robolectric through navigation that needs no server. It covers launch,
 * the options menu, labels on each screen and the pages they open. Each test asserts which
 * fragment class sits in frame_container and what the shared action-bar title says. The helpers
 * launch the activity, idle the main looper so queued fragment commits run, and pick a menu item
 * or click a view by id. GeneralCode holds the title view statically, so title() reads whichever
 * activity set it last, and each test launches its own activity first.
 */
package com.torratix.easternoperas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.torratix.generalcode.GeneralCode;
import com.zalnevan.AboutUs;
import com.zalnevan.AllVideoDisplay;
import com.zalnevan.AudioPlayFragment;
import com.zalnevan.BookingFragment;
import com.zalnevan.CalendarFragment;
import com.zalnevan.EasternBlue;
import com.zalnevan.EasternKingFragment;
import com.zalnevan.EasternRedFragment;
import com.zalnevan.EasternVioletFragment;
import com.zalnevan.GellaryFragment;
import com.zalnevan.OperaTodayFragment;
import com.zalnevan.OthersFragment;
import com.zalnevan.PlayVideoFragment;
import com.zalnevan.dialogAudioCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The jobs that need no server, each through MainActivity as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() takes the activity through create, start and resume. The idle then lets the first
	 * fragment's queued commit finish, so shown() is non-null afterwards.
	 */
	static MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		// Fragment commits and clicks post work to the main looper, and running it here makes
		// their effects visible before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Fragment shown(MainActivity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	static String title() {
		return GeneralCode.CustomeName.getText().toString();
	}

	/** The activity's options menu, as it creates it. */
	static Menu menu(Activity activity) {
		Menu menu = new RoboMenu(activity);
		// Calls the activity's own onCreateOptionsMenu, so the items are the ones R.menu.main
		// really inflates.
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	/** Picks a menu item, or taps a view, and lets the new screen show. */
	static void select(MainActivity activity, int id) {
		// An id found in the menu must be reported as handled. Any other id must be a view now on
		// screen; otherwise findViewById returns null and the click throws.
		MenuItem item = menu(activity).findItem(id);
		if (item != null) {
			assertTrue(activity.onOptionsItemSelected(item));
		} else {
			activity.findViewById(id).performClick();
		}
		idle();
	}

	@Test
	public void startShowsOperaTodayAndTheMenuOpensEachScreen() {
		MainActivity activity = launch();
		assertSame(GeneralCode.actionBarLayout, activity.getActionBar().getCustomView());
		assertEquals("Opera Today", title());
		assertSame(OperaTodayFragment.class, shown(activity).getClass());

		Menu menu = menu(activity);
		String[] items = {"Video", "Audio", "Others", "About Us", "Opera Today"};
		// Titles match the menu labels except on the About Us screen, which shows "About US".
		String[] titles = {"Video", "Audio", "Others", "About US", "Opera Today"};
		Class<?>[] screens = {YoutubeCategory.class, AudioPlayFragment.class, OthersFragment.class,
				AboutUs.class, OperaTodayFragment.class};
		for (int i = 0; i < items.length; i++) {
			// The menu order is Opera Today, Video, Audio, Others, About Us. Taking (i + 1) % 5
			// therefore starts at Video (index 1), and i = 4 wraps to index 0, Opera Today, last.
			MenuItem item = menu.getItem((i + 1) % items.length);
			assertEquals(items[i], item.getTitle().toString());
			assertTrue(activity.onOptionsItemSelected(item));
			idle();
			assertEquals(titles[i], title());
			assertSame(screens[i], shown(activity).getClass());
		}
	}

	@Test
	public void operaTodayOpensEachTroupePage() {
		MainActivity activity = launch();
		int[] labels = {R.id.eastern_blue, R.id.eastern_red, R.id.eastern_king, R.id.eastern_violet};
		Class<?>[] pages = {EasternBlue.class, EasternRedFragment.class, EasternKingFragment.class,
				EasternVioletFragment.class};
		for (int i = 0; i < labels.length; i++) {
			// Each round reopens Opera Today, because the troupe labels are clicked as views of
			// that screen and the previous round left a troupe page showing.
			select(activity, R.id.opera_today);
			select(activity, labels[i]);
			assertSame(pages[i], shown(activity).getClass());
		}
	}

	@Test
	public void aTroupePageBookButtonOpensTheBookingForm() {
		MainActivity activity = launch();
		// No menu step is needed here: right after launch Opera Today is showing, so its
		// eastern_blue label is already on screen.
		select(activity, R.id.eastern_blue);
		select(activity, R.id.bookbutton);
		assertSame(BookingFragment.class, shown(activity).getClass());
		assertEquals("http://opera-house.example/book_api.php", loaded(activity));
	}

	@Test
	public void videoAndAudioLabelsOpenTheirCategory() {
		MainActivity activity = launch();
		int[] videos = {R.id.comedyVideo, R.id.danceVideo, R.id.heighlightsVideo, R.id.romenticVideo,
				R.id.sadVideo, R.id.trailerVideo};
		String[] keys = {"comedy", "dance", "highlights", "romantic", "tragedy", "trailor"};
		String[] titles = {"Comedy Videos", "Dance Videos", "Highlights Videos", "Romantic Videos",
				"Tragedy Videos", "Trailer Videos"};
		for (int i = 0; i < videos.length; i++) {
			// Each round reopens Video or Audio so the next label is on screen. Video categories
			// receive a "key" argument and a per-category title, while audio categories receive
			// "id" and keep the title "Audio".
			select(activity, R.id.video);
			select(activity, videos[i]);
			assertSame(AllVideoDisplay.class, shown(activity).getClass());
			assertEquals(keys[i], shown(activity).getArguments().getString("key"));
			assertEquals(titles[i], title());
		}
		int[] audios = {R.id.dialog_textView1, R.id.song_textView2, R.id.other_textView2};
		String[] ids = {"dialogue", "song", "other"};
		for (int i = 0; i < audios.length; i++) {
			select(activity, R.id.audio);
			select(activity, audios[i]);
			assertSame(dialogAudioCategory.class, shown(activity).getClass());
			assertEquals(ids[i], shown(activity).getArguments().getString("id"));
			assertEquals("Audio", title());
		}
	}

	@Test
	public void othersOpensCalendarBookingAndGalleryPages() {
		MainActivity activity = launch();
		int[] labels = {R.id.calendar_textView, R.id.booking_textView, R.id.gallery_textView};
		String[] titles = {"Calendar", "Book Opera", "Gallery"};
		Class<?>[] screens = {CalendarFragment.class, BookingFragment.class, GellaryFragment.class};
		String[] pages = {"calender_api.php", "book_api.php", "gallery_api.php"};
		for (int i = 0; i < labels.length; i++) {
			select(activity, R.id.others);
			select(activity, labels[i]);
			assertEquals(titles[i], title());
			assertSame(screens[i], shown(activity).getClass());
			assertEquals("http://opera-house.example/" + pages[i], loaded(activity));
		}
	}

	static String loaded(MainActivity activity) {
		// Robolectric's WebView shadow records the url passed to loadUrl without fetching it, so
		// these pages need no server.
		return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void aboutUsShowsTheMissionAndTheAboutText() {
		MainActivity activity = launch();
		select(activity, R.id.about_us);
		assertTrue(text(activity, R.id.eastern_mission).contains("mass entertainment platform"));
		assertTrue(text(activity, R.id.eastern_about).contains("the Opera Wing"));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void youTubeVideoPlayLoadsTheIdItIsGiven() {
		// The "name" extra is the video id. The YouTubePlayerView here is a TextView whose
		// loadVideo sets its text, which is what the assertion reads back.
		YouTubeVideoPlay player = Robolectric.buildActivity(YouTubeVideoPlay.class,
				new Intent().putExtra("name", "abcDEF12345")).setup().get();
		assertEquals("abcDEF12345", text(player, R.id.youtube_view_eastern));
		assertEquals("Settings", menu(player).findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void playVideoFragmentInflatesThePlayerWhereAScreenHostsIt() {
		MainActivity activity = launch();
		// commitNow runs the transaction synchronously, so the view can be looked up without
		// idling first.
		activity.getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, new PlayVideoFragment()).commitNow();
		// Checks that the player layout inflates inside MainActivity, which extends plain
		// Activity.
		assertTrue(activity.findViewById(R.id.youtube_view_eastern) instanceof YouTubePlayerView);
	}
}
