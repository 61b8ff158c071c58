/*
 * Shows the remote page at pageUrl in a WebView, with a progress dialog covering each page load.
 * JavaScript is on, caching is off, network images are blocked, links stay in the same view and
 * load errors raise only a toast.
 */
package com.zalnevan;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torratix.easternoperas.R;

public class CalendarFragment extends Fragment{
	WebView browser;
	ProgressDialog pd;
	/**
	 * The page this fragment shows and what its progress dialog calls it; GellaryFragment sets its own.
	 */
	String pageName = "calendarview";
	/**
	 * Loaded once at the end of onCreateView; links followed afterwards load in the same view.
	 */
	String pageUrl = "http://opera-house.example/calender_api.php";
	

  
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED );
	View rootView=inflater.inflate(R.layout.calendarpicker, container,false);
	Log.v("ONMESSAGE","Came");
	// Dialog is created already showing; onPageStarted shows it again, and onPageFinished and
	// onDestroyView hide it.
	pd = ProgressDialog.show(getActivity(), "",
			"Please wait, your " + pageName + " is loaded...", true);
	browser = (WebView) rootView.findViewById(R.id.webview);
	browser.getSettings().setJavaScriptEnabled(true);
	// Current zoom plus 80, e.g. 100 becomes 180, before setTextSize on the next line replaces it.
	browser.getSettings().setTextZoom( browser.getSettings().getTextZoom()
			+ 80);
	// LARGEST maps to a 200 percent text zoom and overrides the value just set.
	browser.getSettings().setTextSize( WebSettings.TextSize.LARGEST );
	browser.getSettings().setRenderPriority( WebSettings.RenderPriority.HIGH );
	browser.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE );
	browser.getSettings().setAppCacheEnabled( false );
	// Stops network images from being fetched while automatic image loading stays on.
	browser.getSettings().setBlockNetworkImage( true );
	browser.getSettings().setLoadsImagesAutomatically( true );
	browser.getSettings().setGeolocationEnabled( false );
	browser.getSettings().setNeedInitialFocus( false );
	browser.getSettings().setSaveFormData( false );
    browser.getSettings().setLoadWithOverviewMode(true);
    browser.getSettings().setUseWideViewPort(true);
    
    // Pinch zoom is allowed, which matters because the wide viewport starts the page zoomed out.
    browser.getSettings().setBuiltInZoomControls(true);
	browser.setWebViewClient(new WebViewClient() 
	{
		 public boolean shouldOverrideUrlLoading(WebView view, String url)
	        {
	            // keep navigation inside this WebView
	        	return false;
	        	
	        	
	            
	        }

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Only a toast; the dialog is dismissed in onPageFinished or when the view is destroyed.
			Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Shows the dialog again for every navigation, e.g. a link tapped in the page.
			pd.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			
			pd.dismiss();
			browser.getUrl();
		}
		
	});
	
	browser.loadUrl(pageUrl);
	return rootView;
}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the dialog when the view goes away mid-load, since onPageFinished may then never
		// run to dismiss it.
		pd.dismiss();
	}
}
