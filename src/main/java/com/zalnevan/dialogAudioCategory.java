/*
 * Fetches one audio category and lists its entries. onCreateView reads the "id" argument, appends
 * it to the API url and starts RequestTask. The task shows a blocking progress dialog and posts
 * the request on a background thread. Back on the main thread it parses the "products" array into
 * AudioModel rows and hands them to an Audio_Adapter. A network or parse failure is only logged,
 * so the list stays empty once the dialog is dismissed.
 */
package com.zalnevan;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torratix.adapter.Audio_Adapter;
import com.torratix.easternoperas.R;
import com.torratix.model.AudioModel;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the audio entries of the category named by the "id" argument (dialogue, song, other).
 */
public class dialogAudioCategory extends Fragment {
	ListView l;
	ProgressDialog progress;
	ArrayList<AudioModel> data = new ArrayList<AudioModel>();
	/**
	 * The category is appended unencoded; for example, "other" gives audio_api.php?type=other.
	 */
	private String web_url = "http://opera-house.example/api/audio_api.php?type=";
	String id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		View rootView = inflater.inflate(R.layout.allvideodisplay, container, false);
		l = (ListView) rootView.findViewById(R.id.video_listview);
		// This requires arguments that carry "id"; with no arguments, getArguments() returns null
		// and this line throws.
		id = getArguments().getString("id");
		new RequestTask().execute(web_url + id);
		return rootView;
	}

	class RequestTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(getActivity());
			progress.setMessage("Loading ...");
			progress.setCancelable(false);
			progress.show();
		}

		@Override
		protected String doInBackground(String... uri) {
			// Stays null if the request throws, in which case onPostExecute fails to parse and
			// only logs.
			String responseStr = null;
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(uri[0]);
				httppost.setHeader("Content-Type",
						"application/x-www-form-urlencoded;charset=UTF-8");
				HttpResponse response = httpclient.execute(httppost);
				responseStr = EntityUtils.toString(response.getEntity());
			} catch (Exception e) {
				Log.v("ONMESSAGE", e.toString());
			}
			return responseStr;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before parsing, so a bad response cannot leave the
			// non-cancelable dialog on screen.
			progress.dismiss();
			try {
				JSONArray jsonArray = new JSONObject(result).optJSONArray("products");
				// If "products" is missing, optJSONArray gives null and length() throws. A record
				// without audio_name, audio_desc or audio_url makes getString throw. Either way
				// setAdapter is skipped and nothing is listed.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					data.add(new AudioModel(jsonObject.getString("audio_name"),
							jsonObject.getString("audio_desc"),
							jsonObject.getString("audio_url")));
				}
				l.setAdapter(new Audio_Adapter(getActivity(), data));
			} catch (Exception e) {
				Log.v("ONMESSAGE", e.toString());
			}
		}
	}
}
