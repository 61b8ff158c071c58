/*
 * Shows one opera listing whose layout, listing URL and fallback banner come from instance fields,
 * not literals. Creating the view locks the activity to portrait, binds the views and starts a
 * RequestTask on this fragment's own pool. The task shows a progress dialog the user cannot cancel
 * and POSTs to listingUrl on a pool thread. On the UI thread it then fills the views from the
 * first entry of the JSON "products" array, loads images with Picasso, and makes the song and
 * trailer views open YouTubeVideoPlay. The book button swaps in a BookingFragment, and onDestroy
 * shuts the pool down.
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

public class EasternRedFragment extends Fragment{

    /**
     * Filled in onCreateView and written on the UI thread in onPostExecute once the response
     * arrives.
     */
    TextView  year, month, day,time,ampm,location,desc,operaDesc;
    TextView songP,trailerP;
    ImageView bannerView,songimage,trailerimage;
    ProgressDialog progress;
    Button bookButton;
    /**
     * songURL and trailerURL are set from each parsed response, and the click listeners read them
     * only when tapped.
     */
    String songUrl,trailerUrl,songURL,trailerURL;
    /**
     * Each fragment instance has its own pool of 60 core threads, up to 80 threads and an 80-task
     * queue. Only one task is submitted per view; the pool is shut down when the fragment is
     * destroyed.
     */
    int corePoolSize = 60;
    int maximumPoolSize = 80;
    /**
     * In seconds, and it applies only to threads beyond the 60 core threads: threads 61 to 80 end
     * after 10 idle seconds.
     */
    int keepAliveTime = 10;
    BlockingQueue<Runnable> workQueue =
            new LinkedBlockingQueue<Runnable>(maximumPoolSize);

    /**
     * New threads past 60 are created only once the queue holds 80 tasks. Tasks 1 to 60 start
     * threads, 61 to 140 queue, 141 to 160 add threads, and the 161st is rejected.
     */
    Executor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue);
    /**
     * The page's layout, listing and fallback banner; EasternVioletFragment sets its own.
     */
    int layout = R.layout.easternred;
    /**
     * Passed to executeOnExecutor as the task's only parameter, which doInBackground reads as
     * uri[0].
     */
    String listingUrl = "http://stage-listings.example/api/opera_today_api.php?type=red";
    int fallbackBanner = R.drawable.eared;
    public EasternRedFragment() {}

    @Override

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The portrait lock is set on the hosting activity and stays for every fragment it shows
        // until something resets it.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Inflating from the layout field lets this page use a layout that is not hard-coded here.
        View rootView = inflater.inflate(layout, container, false);
        bookButton = (Button) rootView.findViewById(R.id.bookbutton);
        bookButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The booking form receives only the argument "id" set to "dialogue".
                Fragment bookingFragment = new BookingFragment();
                // create bundle to pass to new fragment
                Bundle arguments = new Bundle();
                arguments.putString("id", "dialogue");
                bookingFragment.setArguments(arguments);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The transaction removes this fragment from frame_container; no back stack entry
                // is added, so Back does not return to this page through it.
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
        time=(TextView) rootView.findViewById(R.id.time);
        ampm=(TextView) rootView.findViewById(R.id.ampm);
        songP= (TextView) rootView.findViewById(R.id.songP);
        trailerP= (TextView) rootView.findViewById(R.id.trailerP);
        location = (TextView) rootView.findViewById(R.id.location);
        songimage=(ImageView)rootView.findViewById(R.id.songimage);
        trailerimage=(ImageView)rootView.findViewById(R.id.trailerimage);
        // The ?type= parameter selects the listing. The task runs on this fragment's executor.
        new RequestTask()
                .executeOnExecutor(threadPoolExecutor,listingUrl);
        return rootView;

    }

    /**
     * Shutting down lets a running request finish, and later submissions would throw
     * RejectedExecutionException. Requests are submitted only from onCreateView, which is not
     * called after onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ThreadPoolExecutor) threadPoolExecutor).shutdown();
    }

    /**
     * Fetches an image by GET with a Mozilla/4.0 user agent. It returns null if the bytes do not
     * decode, and it throws IOException on network failure.
     */
    Bitmap bitmapFromUrl(String url) throws MalformedURLException, IOException {
        HttpURLConnection connection = (HttpURLConnection)new URL(url) .openConnection();
        connection.setRequestProperty("User-agent","Mozilla/4.0");

        connection.connect();
        InputStream input = connection.getInputStream();

        return BitmapFactory.decodeStream(input);
    }
    /**
     * Its only parameter is the listing URL; it yields the raw body, or null on any failure.
     */
    class RequestTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog needs the attached activity and cannot be cancelled by the user, so it
            // stays until onPostExecute.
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
                HttpClient httpclient = new DefaultHttpClient();
                // No entity is attached, so the query string alone carries the listing choice.
                HttpPost httppost = new HttpPost(uri[0]);
                httppost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                HttpResponse response = httpclient.execute(httppost);
                // A non-success status still yields its body here, and parsing later decides
                // whether it is usable.
                responseStr = EntityUtils.toString(response.getEntity());
                Log.v("ONMESSAGE", responseStr);
            } catch (Exception e) {

            }
            // The empty catch means any network or read failure returns null.
            return responseStr;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissing first means a bad or null result never leaves the dialog up.
            progress.dismiss();
            Log.v("ONMESSAGE", "Opost");

            try
            {

                // For a null or non-JSON result this throws, and the outer catch drops it, so
                // nothing is filled.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray products=jsonObject.optJSONArray("products");
                // Only the first product is used. A missing "products" key gives a null array and
                // NullPointerException, and an empty array gives JSONException.
                JSONObject opera = products.getJSONObject(0);
                String banner = opera.get("banner_url").toString();
                String date = opera.getString("opera_date");
                // "YYYY-MM-DD" splits into year, month and day. With fewer than three parts, the
                // exception comes after location, time and am/pm are already set, so those stay
                // shown.
                String[] dateParts = date.split("-");
                location.setText(opera.getString("opera_location"));
                time.setText(opera.getString("opera_time"));
                ampm.setText(opera.getString("am_pm"));
                year.setText(dateParts[0]);month.setText(dateParts[1]);day.setText(dateParts[2]);
                desc.setText(opera.getString("opera_desc"));
                songURL=opera.getString("opera_song");
                // Launches YouTubeVideoPlay with the song value under "name".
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
                        Intent i = new Intent(getActivity(), YouTubeVideoPlay.class);
                        i.putExtra("name", trailerURL);
                        getActivity().startActivity(i);
                    }
                });
                // The thumbnail path uses the trimmed opera_song as a video id.
                String songThumbnailUrl = "http://img.youtube.com/vi/" + opera.getString("opera_song").trim() + "/0.jpg";
                // fit() waits for the view's size before loading. The activity tag lets Picasso
                // pause or cancel these requests as a group.
                Picasso.with(getActivity())
                        .load(songThumbnailUrl).placeholder(R.drawable.youtube_icon).error(R.drawable.youtube_icon).fit()
                        .tag(getActivity())
                        .into(songimage);
                String trailerThumbnailUrl = "http://img.youtube.com/vi/" + opera.getString("opera_trailer").trim() + "/0.jpg";
                Picasso.with(getActivity())
                        .load(trailerThumbnailUrl).placeholder(R.drawable.youtube_icon).error(R.drawable.youtube_icon).fit()
                        .tag(getActivity())
                        .into(trailerimage);

                // The banner shows ic_photos while it loads and the fallback banner if the load fails.
                Picasso.with(getActivity())
                        .load(banner).placeholder(R.drawable.ic_photos).error(fallbackBanner).fit()
                        .tag(getActivity())
                        .into(bannerView);
            }  catch (Exception e) {

            }


        }


    }
}
