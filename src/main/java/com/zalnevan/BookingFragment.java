/*
 * Shows a remote booking form in a WebView with JavaScript on, caching off and network images
 * blocked. A progress dialog opened in onCreateView is reshown by onPageStarted and dismissed by
 * onPageFinished or onDestroyView, while load errors only raise a toast.
 */
package com.zalnevan;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.torratix.easternoperas.R;

public class BookingFragment extends Fragment {
	Button b1;
	
	ProgressDialog pd;
	WebView browser;
	/**
	 * Shows a progress dialog at once and keeps it shown until the page finishes loading or the
	 * view is destroyed.
	 */
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		View rootView = inflater.inflate(R.layout.books, container, false);

		pd = ProgressDialog.show(getActivity(), "",
				"Please wait, your booking form is loaded...", true);
		browser = (WebView) rootView.findViewById(R.id.webview);
		browser.getSettings().setJavaScriptEnabled(true);
		// Adds 80 to the current zoom percent, so a default of 100 becomes 180.
		browser.getSettings().setTextZoom( browser.getSettings().getTextZoom()
				+ 80);
		// setTextSize sets the same zoom and LARGEST stands for 200 percent, so this later call
		// decides the final size.
		browser.getSettings().setTextSize( WebSettings.TextSize.LARGEST );
		browser.getSettings().setRenderPriority( WebSettings.RenderPriority.HIGH );
		// Every load goes to the network and ignores cached copies.
		browser.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE );
		browser.getSettings().setAppCacheEnabled( false );
		// Images from the network are not fetched even though automatic image loading stays on;
		// only images that need no network fetch appear.
		browser.getSettings().setBlockNetworkImage( true );
		browser.getSettings().setLoadsImagesAutomatically( true );
		browser.getSettings().setGeolocationEnabled( false );
		browser.getSettings().setNeedInitialFocus( false );
		browser.getSettings().setSaveFormData( false );
        // Together with the next line, pages render at their wide viewport width and start zoomed
        // out to fit the screen.
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);
        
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
				// Only a toast; the progress dialog stays up until onPageFinished runs or the view
				// is destroyed.
				Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				// Runs for every page load, including links followed inside the form, so the
				// dialog returns for each one.
				pd.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				
				pd.dismiss();
				browser.getUrl();
			}
			
		});
		
		// The client is installed before this call so that this first load already reaches its
		// callbacks.
		browser.loadUrl("http://opera-house.example/book_api.php");
		return rootView;
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismisses the dialog if the user leaves before the page finishes, so it does not outlast
		// the view.
		pd.dismiss();
	}
	
	

}
