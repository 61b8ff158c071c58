/*
 * Fills two text views with fixed styled text about the opera wing and its mission, tints the host
 * activity's action bar and sets the shared title to "About US". The styled text is parsed from
 * inline HTML into spans each time the view is created, so nothing is loaded from the network.
 */
package com.zalnevan;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torratix.easternoperas.R;
import com.torratix.generalcode.GeneralCode;

@SuppressLint("NewApi")
public class AboutUs  extends Fragment{
	 ActionBar actionBar;
	 TextView CustomeName,mission,about;
	 Spanned htmlText;
	 Spanned missionText;
	 /**
	  * Lets the screen rotate freely, unlike EasternBlue which locks to portrait; shows the mission
	  * and the about text.
	  */
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			View rootView = inflater.inflate(R.layout.activity_about_us, container, false);
			
			// The background is set on the activity's action bar, not on this fragment, so the
			// pink stays for later screens until something sets another.
			getActivity().getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff008a")));
			mission=(TextView) rootView.findViewById(R.id.eastern_mission);
			about=(TextView) rootView.findViewById(R.id.eastern_about);
			// Html.fromHtml turns the font and b tags into color and bold spans; a tag it does not
			// know, such as left, is dropped and only its text is kept.
			htmlText=Html.fromHtml("<left>It is <font color='red'><b>the Opera Wing</b></font> of Eastern Media Entertainment division,promoted by <font color='red'><b> Mr.Arun Kumar Das </b></font> CMD,Eastern Media Ltd.,is the only Corporate Opera House of Odisha as on today.The Opera activities of the company are being carried out through four opera troupes,namely Eastern Blue,Eastern Red,Eastern King and EasternViolate.The business activity directly creates an employment opportunity for approximately 600 artists ,technicians creative talents and repairing and manufacturing units.</left>");
			missionText=Html.fromHtml("<b>To provide a mass entertainment platform at the grass root level within and outside Odisha.</b>");
			mission.setText(missionText);
			about.setText(htmlText);
			// CustomeName is a static view assigned outside this fragment; if it is still null
			// when this view is built, this line throws NullPointerException.
			GeneralCode.CustomeName.setText("About US");
			

				return rootView;
	 }

}
