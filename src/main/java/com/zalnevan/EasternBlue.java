/*
 * Today's show screen for the "blue" type: it locks portrait, wires the book button to a
 * BookingFragment and starts a RequestTask on its own pool with the API URL as the task parameter.
 * The task POSTs in the background and, back on the UI thread, takes the first "products" entry to
 * fill the date, time, place and description fields, link the song and trailer rows to
 * YouTubeVideoPlay, and load the banner and two YouTube thumbnails with Picasso. Parsing failures
 * are swallowed, so the screen keeps whatever was set before the failing step.
 */
package com.zalnevan;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.easternoperas.R;
import com.torratix.easternoperas.YouTubeVideoPlay;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class EasternBlue extends Fragment {
	TextView year, month, day, desc, time, ampm, songP, trailerP, location;
	ProgressDialog progress;
	Button bookButton;
	ImageView bannerView, songimage, trailerimage;
	String songURL;
	String songUrl;
	String trailerURL;
	String trailerUrl;


	TextView operaDesc;

	/**
	 * Each instance makes its own pool of up to 80 threads with an 80-slot queue, shut down when
	 * the fragment is destroyed.
	 */
	int corePoolSize = 60;
	int maximumPoolSize = 80;
	int keepAliveTime = 10;

	BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(
			maximumPoolSize);
	Executor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize,
			maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue);

	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Locks the activity to portrait; the lock stays on the activity until another screen
		// requests a different orientation.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		View rootView = inflater.inflate(R.layout.activity_eastern_blue,
				container, false);

		bookButton = (Button) rootView.findViewById(R.id.bookbutton);
		bookButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				BookingFragment bookingFragment = new BookingFragment();
				Bundle args = new Bundle();

				args.putString("id", "dialogue");
				bookingFragment.setArguments(args);
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();

				// Replaces this screen in frame_container without a back stack entry, so Back does
				// not return here.
				ft.replace(R.id.frame_container, bookingFragment);
				ft.commit();

			}
		});

		Log.v("ONMESSAGE", "IN BLUE");
		bannerView = (ImageView) rootView.findViewById(R.id.changeImageview);
		day = (TextView) rootView.findViewById(R.id.day);
		month = (TextView) rootView.findViewById(R.id.month);
		desc = (TextView) rootView.findViewById(R.id.descrip);
		year = (TextView) rootView.findViewById(R.id.year);
		time = (TextView) rootView.findViewById(R.id.time);
		ampm = (TextView) rootView.findViewById(R.id.ampm);
		songP = (TextView) rootView.findViewById(R.id.songP);
		trailerP = (TextView) rootView.findViewById(R.id.trailerP);
		location = (TextView) rootView.findViewById(R.id.location);
		songimage = (ImageView) rootView.findViewById(R.id.songimage);
		trailerimage = (ImageView) rootView.findViewById(R.id.trailerimage);

		// The URL is passed as the task parameter and read as uri[0] in doInBackground.
		new RequestTask()
				.executeOnExecutor(
						threadPoolExecutor,
						"http://opera-house.example/api/opera_today_api.php?type=blue");

		return rootView;
	}

	@Override
	public void onDestroy() {
		// shutdown() stops new tasks but lets a running request finish, after which onPostExecute
		// still runs.
		super.onDestroy();
		((ThreadPoolExecutor) threadPoolExecutor).shutdown();
	}

	Bitmap bitmapFromUrl(String url) throws MalformedURLException,
			IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.setRequestProperty("User-agent", "Mozilla/4.0");

		connection.connect();
		InputStream input = connection.getInputStream();
		return BitmapFactory.decodeStream(input);
	}

	class RequestTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Shown before the request and not cancelable; onPostExecute dismisses it whatever the
			// result.
			progress = new ProgressDialog(getActivity());
			progress.setMessage("Loading ...");
			progress.setIndeterminate(false);
			progress.setCancelable(false);
			progress.show();

		}

		@Override
		protected String doInBackground(String... uri) {
			Log.v("ONMESSAGE", "In background");
			String responseStr = null;
			// Failures are swallowed and return null, which makes the JSONObject constructor in
			// onPostExecute throw into its silent catch.
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(uri[0]);
				httppost.setHeader("Content-Type",
						"application/x-www-form-urlencoded;charset=UTF-8");

				HttpResponse response = httpclient.execute(httppost);
				responseStr = EntityUtils.toString(response.getEntity());
				Log.v("ONMESSAGE", responseStr);
			} catch (Exception e) {

			}
			return responseStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progress.dismiss();
			Log.v("ONMESSAGE", "Opost" + result);

			// All steps share one try, so the first exception stops the rest: views set before it
			// keep their new values and later ones keep their layout defaults.
			try {
				JSONObject jsonRootObject = new JSONObject(result);
				Log.v("ONMESSAGE", jsonRootObject.toString());
				// optJSONArray gives null when "products" is absent, so the next line then throws.
				JSONArray jsonArray = jsonRootObject.optJSONArray("products");
				Log.v("ONMESSAGE", jsonArray.toString());
				// Only the first entry is used; an empty array throws here, before any field is
				// filled.
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				Log.v("ONMESSAGE", jsonObject.toString());
				// get throws if the key is absent, and a JSON null becomes the text "null" rather
				// than a Java null.
				String banner = jsonObject.get("banner_url").toString();
				String date = jsonObject.getString("opera_date");
				// Expects three hyphen-separated parts taken as year, month and day; fewer parts
				// throw ArrayIndexOutOfBoundsException, caught below, leaving time, place and the
				// rest unset.
				String[] dateParts = date.split("-");
				year.setText(dateParts[0]);
				month.setText(dateParts[1]);
				day.setText(dateParts[2]);
				time.setText(jsonObject.getString("opera_time"));
				ampm.setText(jsonObject.getString("am_pm"));
				Log.v("ONMESSAGE","saty");
				location.setText(jsonObject.getString("opera_location"));
				desc.setText(jsonObject.getString("opera_desc"));
				// Stored in a field and read when the row is tapped; the raw value is passed on,
				// while the thumbnail below trims it first.
				songURL = jsonObject.getString("opera_song");
				songP.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(),
								YouTubeVideoPlay.class);
						// YouTubeVideoPlay receives the value under the extra key "name".
						i.putExtra("name", songURL);
						getActivity().startActivity(i);

					}
				});
				trailerURL = jsonObject.getString("opera_trailer");
				trailerP.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(),
								YouTubeVideoPlay.class);
						i.putExtra("name", trailerURL);
						getActivity().startActivity(i);

					}
				});

				// The trimmed value is placed between the fixed image prefix and "/0.jpg", so it
				// has to be a bare video id, not a full video URL.
				String songThumbnailUrl = "http://img.youtube.com/vi/"
						+ jsonObject.getString("opera_song").trim() + "/0.jpg";
				// The placeholder shows while loading and the error drawable on failure; fit()
				// waits until the view is measured and scales to it, and the activity tag groups
				// the three requests for pausing or cancelling by tag.
				Picasso.with(getActivity()).load(songThumbnailUrl)
						.placeholder(R.drawable.youtube_icon)
						.error(R.drawable.easternblue).fit().tag(getActivity())
						.into(songimage);

				String trailerThumbnailUrl = "http://img.youtube.com/vi/"
						+ jsonObject.getString("opera_trailer").trim()
						+ "/0.jpg";

				Picasso.with(getActivity()).load(trailerThumbnailUrl)
						.placeholder(R.drawable.youtube_icon)
						.error(R.drawable.youtube_icon).fit()
						.tag(getActivity()).into(trailerimage);

				// The banner value is used as a complete image URL, unlike the two ids above.
				Picasso.with(getActivity()).load(banner)
						.placeholder(R.drawable.ic_photos)
						.error(R.drawable.ic_photos).fit().tag(getActivity())
						.into(bannerView);

			} catch (Exception e) {
			}

		}

	}

}
