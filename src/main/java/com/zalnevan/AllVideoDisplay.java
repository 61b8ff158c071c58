/*
 * Fetches the videos of one category from a web API and lists them. onCreateView reads the
 * category from the "key" argument and runs a RequestTask on this fragment's own pool; the task
 * POSTs in the background behind a blocking progress dialog, then on the UI thread turns each
 * "products" entry into a VideoModel appended to data and sets a new Video_Adapter over data on
 * the list.
 */
package com.zalnevan;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torratix.adapter.Video_Adapter;
import com.torratix.easternoperas.R;
import com.torratix.model.VideoModel;
import com.service.JSONParser;

import java.util.ArrayList;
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

public class AllVideoDisplay extends Fragment {
	Activity act;
	Context context;
	ListView l;
	Video_Adapter adapter;

	/**
	 * Appended to by onPostExecute and kept for the life of the fragment instance, so a second
	 * load adds to the rows already here.
	 */
	ArrayList<VideoModel> data = new ArrayList<VideoModel>();

	JSONParser jsonparser = new JSONParser();
	JSONArray json_users = null;
	ProgressDialog progress;
	View rootView;
	static String url = null;
	private String web_url = "http://opera-house.example/api/video_api.php?type=";
	/**
	 * This instance's category, read by its task when it builds its URL.
	 */
	String type = null;

	/**
	 * Each fragment instance builds its own pool of up to 80 threads; the queue holds 80 more
	 * tasks before submissions are rejected. The pool is shut down when the fragment is destroyed.
	 */
	int corePoolSize = 60;
	int maximumPoolSize = 80;
	int keepAliveTime = 10;

	BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(
			maximumPoolSize);
	Executor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize,
			maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().setRequestedOrientation(

		ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		rootView = inflater.inflate(R.layout.allvideodisplay, container, false);
		context = getActivity();
		l = (ListView) rootView.findViewById(R.id.video_listview);
		// Arguments must be set and hold "key": a missing bundle throws here, and a null value
		// makes the next Log.v throw because it rejects a null message.
		type = this.getArguments().getString("key");
		Log.v("ONMESSAGE",type);

		// No parameters are passed; doInBackground builds its URL from web_url and type instead.
		new RequestTask().executeOnExecutor(threadPoolExecutor);

	
		return rootView;

	}

	@Override
	public void onDestroy() {
		// shutdown() refuses new tasks but does not interrupt a request already running, whose
		// onPostExecute can still run afterwards.
		super.onDestroy();
		((ThreadPoolExecutor) threadPoolExecutor).shutdown();
	}

	class RequestTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			progress = new ProgressDialog(getActivity());
			progress.setMessage("Loading ...");
			progress.setIndeterminate(false);
			// Not cancelable, so only onPostExecute removes the dialog.
			progress.setCancelable(false);
			progress.show();

		}

		@Override
		protected String doInBackground(String... uri) {
			Log.v("ONMESSAGE","In background");
			String responseStr = null;
			// Any network or read failure is swallowed, leaving responseStr null.
			try {
				HttpClient httpclient = new DefaultHttpClient();
				// The Content-Type header is set but no body is attached; the category travels
				// only in the query string, appended without URL encoding.
				HttpPost httppost = new HttpPost(web_url+type);
				httppost.setHeader("Content-Type",
						"application/x-www-form-urlencoded;charset=UTF-8");

				HttpResponse response = httpclient.execute(httppost);
				responseStr = EntityUtils.toString(response.getEntity());
				Log.v("ONMESSAGE",responseStr);
			} catch (Exception e) {

			}
			return responseStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before parsing so the dialog closes even when parsing fails below.
			progress.dismiss();
		
			

			try {
				// A null result makes this constructor throw, and a missing "products" array gives
				// null from optJSONArray so length() throws; both land in the catch, which only
				// logs.
				JSONObject jsonRootObject = new JSONObject(result);
				JSONArray jsonArray = jsonRootObject.optJSONArray("products");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					// getString throws if a key is missing, ending the loop: rows added before it
					// stay in data but no adapter is set.
					VideoModel vm = new VideoModel(
							jsonObject.getString("video_name"),
							jsonObject.getString("video_desc"),
							jsonObject.getString("video_url"));
					data.add(vm);

				}
				adapter = new Video_Adapter(getActivity(), data);
				l.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			} catch (Exception e) {
				Log.v("ONMESSAGE",e.toString());
			}

		}

	}

}
