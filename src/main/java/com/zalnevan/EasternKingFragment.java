/*
 * Shows one opera listing. When its view is created it locks the activity to portrait, binds the
 * views and starts a RequestTask on this fragment's own thread pool. The task shows a progress
 * dialog the user cannot cancel and POSTs to the listing URL on a pool thread. Back on the UI
 * thread it fills the date, time, location and description from the first entry of the JSON
 * "products" array, loads the thumbnails and banner with Picasso, and makes the song and trailer
 * views open YouTubeVideoPlay. The book button swaps this fragment for a BookingFragment, and
 * onDestroy shuts the pool down.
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

public class EasternKingFragment extends Fragment{

    /**
     * View references set in onCreateView and written in onPostExecute, which runs on the UI
     * thread after the request ends.
     */
    TextView  year, month, day,time,ampm,location,desc,operaDesc;
    TextView songP,trailerP;
    ImageView bannerView,songimage,trailerimage;
    ProgressDialog progress;
    Button bookButton;
    /**
     * songURL and trailerURL hold the video values from the last parsed response; the click
     * listeners read these fields when tapped, not when the listener is built.
     */
    String songUrl,trailerUrl,songURL,trailerURL;
    /**
     * Each fragment instance builds its own pool. It starts 60 core threads and allows at most 80
     * threads, with a queue bounded at 80 tasks, and is shut down when the fragment is destroyed.
     */
    int corePoolSize = 60;
    int maximumPoolSize = 80;
    /**
     * In seconds. It applies only to threads beyond the 60 core threads, so threads 61 to 80 end
     * after 10 idle seconds while core threads stay.
     */
    int keepAliveTime = 10;
    BlockingQueue<Runnable> workQueue =
            new LinkedBlockingQueue<Runnable>(maximumPoolSize);

    /**
     * Threads beyond the core size are added only once the queue is full. With 60 core threads,
     * tasks 1 to 60 each start a thread, tasks 61 to 140 wait in the queue, tasks 141 to 160 add
     * threads up to 80, and task 161 is rejected with RejectedExecutionException.
     */
    Executor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue);
    public EasternKingFragment() {}

    @Override

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // This applies to the whole hosting activity, and nothing in this class undoes it when the
        // fragment goes away.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View rootView = inflater.inflate(R.layout.easternking, container, false);
        bookButton = (Button) rootView.findViewById(R.id.bookbutton);
        // The click replaces this page with the booking form.
        bookButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Fragment bookingFragment = new BookingFragment();
                // create bundle to pass to new fragment
                Bundle arguments = new Bundle();
                // The only argument handed to BookingFragment is the key "id" with the value
                // "dialogue".
                arguments.putString("id", "dialogue");
                bookingFragment.setArguments(arguments);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // replace removes whatever fragment is in frame_container, this one included, and
                // addToBackStack is not called, so Back does not undo this transaction.
                transaction.replace(R.id.frame_container, bookingFragment);
                transaction.commit();



            }
        });
        Log.v("ONMESSAGE", "IN BLUE");
        bannerView = (ImageView) rootView.findViewById(R.id.changeImageview);
        day = (TextView) rootView.findViewById(R.id.day);
        month = (TextView) rootView.findViewById(R.id.month);
        desc = (TextView) rootView.findViewById(R.id.descrip);
        year = (TextView) rootView.findViewById(R.id.year);
        songP= (TextView) rootView.findViewById(R.id.songP);
        trailerP= (TextView) rootView.findViewById(R.id.trailerP);
        location = (TextView) rootView.findViewById(R.id.location);
        time=(TextView) rootView.findViewById(R.id.time);
        ampm=(TextView) rootView.findViewById(R.id.ampm);
        songimage=(ImageView)rootView.findViewById(R.id.songimage);
        trailerimage=(ImageView)rootView.findViewById(R.id.trailerimage);
        // This runs each time the view is created. If an instance's view is rebuilt, it sends a
        // fresh request to the same pool, while onDestroy runs only once per instance.
        new RequestTask()
                .executeOnExecutor(threadPoolExecutor,"http://stage-listings.example/api/opera_today_api.php?type=king");
        return rootView;

    }

    /**
     * shutdown lets a request that is already running finish, but any later executeOnExecutor on
     * this pool would throw RejectedExecutionException; requests are submitted only from
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ThreadPoolExecutor) threadPoolExecutor).shutdown();
    }

    /**
     * Opens a GET connection with a Mozilla/4.0 user agent and decodes the body into a Bitmap.
     * BitmapFactory returns null when the bytes are not an image, and network errors propagate as
     * IOException, so it has to run off the UI thread.
     */
    Bitmap bitmapFromUrl(String url) throws MalformedURLException, IOException {
        HttpURLConnection connection = (HttpURLConnection)new URL(url) .openConnection();
        connection.setRequestProperty("User-agent","Mozilla/4.0");

        connection.connect();
        InputStream input = connection.getInputStream();

        return BitmapFactory.decodeStream(input);
    }
    /**
     * Takes the listing URL as its only parameter and yields the raw response body, or null if
     * anything failed.
     */
    class RequestTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built from getActivity() on the UI thread before the request starts. Because
            // setCancelable(false) is set, Back cannot close the dialog and only onPostExecute
            // dismisses it.
            progress = new ProgressDialog(getActivity());
            progress.setMessage("Loading ...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();


        }
        @Override
        protected String doInBackground(String... uri) {
            Log.v("ONMESSAGE","In background");
            String responseStr = null ;
            try {
                // A new client is made for each request. The POST carries no entity, only the form
                // content type, so the ?type= query string is what picks the listing.
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(uri[0]);
                httppost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                HttpResponse response = httpclient.execute(httppost);
                // An HTTP error status does not throw here, so an error page's body is passed on
                // just like a listing.
                responseStr = EntityUtils.toString(response.getEntity());
                Log.v("ONMESSAGE", responseStr);
            } catch (Exception e) {

            }
            // null when any step threw, because the empty catch leaves responseStr unset.
            return responseStr;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismissed before parsing, so the dialog closes even when the result is null or
            // malformed.
            progress.dismiss();
            Log.v("ONMESSAGE", "Opost");

            try
            {

                    // A null or non-JSON result throws here, and the outer catch swallows it,
                    // leaving every view empty and no click listener set.
                    JSONObject jsonObject = new JSONObject(result);
                    // optJSONArray returns null when "products" is missing, so getJSONObject(0)
                    // then throws NullPointerException; an empty array throws JSONException
                    // instead. Only the first product is shown.
                    JSONArray products=jsonObject.optJSONArray("products");
                    JSONObject opera = products.getJSONObject(0);
                    String banner = opera.get("banner_url").toString();
                    String date = opera.getString("opera_date");
                    // Expects three dash-separated parts in year-month-day order: "YYYY-MM-DD"
                    // gives year "YYYY", month "MM" and day "DD". With fewer parts,
                    // ArrayIndexOutOfBoundsException is thrown before time, location and the rest
                    // are filled.
                    String[] dateParts = date.split("-");
                    year.setText(dateParts[0]);month.setText(dateParts[1]);day.setText(dateParts[2]);
                    time.setText(opera.getString("opera_time"));
                    ampm.setText(opera.getString("am_pm"));
                    location.setText(opera.getString("opera_location"));
                    desc.setText(opera.getString("opera_desc"));
                    songURL=opera.getString("opera_song");
                    // Starts YouTubeVideoPlay with the song value under the extra "name".
                    songP.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), YouTubeVideoPlay.class);
                            i.putExtra("name", songURL);
                            getActivity().startActivity(i);
                        }
                    });

                    trailerURL=opera.getString("opera_trailer");
                    trailerP.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(),YouTubeVideoPlay.class);
                            i.putExtra("name", trailerURL);
                            getActivity().startActivity(i);
                        }
                    });
                    // The trimmed opera_song value is used as a video id in the thumbnail path;
                    // the intent above carries the same value untrimmed.
                    String songThumbnailUrl = "http://img.youtube.com/vi/" + opera.getString("opera_song").trim() + "/0.jpg";
                    // fit() waits until the ImageView is measured and scales the image to its
                    // bounds. Tagging with the activity groups these requests so Picasso can pause
                    // or cancel them together.
                    Picasso.with(getActivity())
                            .load(songThumbnailUrl).placeholder(R.drawable.youtube_icon).error(R.drawable.youtube_icon).fit()
                            .tag(getActivity())
                            .into(songimage);
                    String trailerThumbnailUrl = "http://img.youtube.com/vi/" + opera.getString("opera_trailer").trim() + "/0.jpg";
                    Picasso.with(getActivity())
                            .load(trailerThumbnailUrl).placeholder(R.drawable.youtube_icon).error(R.drawable.youtube_icon).fit()
                            .tag(getActivity())
                            .into(trailerimage);
                    // The banner shows ic_photos while loading and the eaking drawable if the load
                    // fails.
                    Picasso.with(getActivity())
                            .load(banner).placeholder(R.drawable.ic_photos).error(R.drawable.eaking).fit()
                            .tag(getActivity())
                            .into(bannerView);




            }  catch (Exception e) {

            }


        }


    }
}
