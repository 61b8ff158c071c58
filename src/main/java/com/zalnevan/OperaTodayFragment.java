/*
 * Shows a list of four operas and swaps in a detail fragment for whichever one is tapped.
 * onCreateView inflates the layout, colours the action bar, sets the shared title to "Opera
 * Today", looks up the four text views and gives each a click listener. Every listener works the
 * same way with a different fragment class: it creates a fresh instance and puts it into
 * frame_container in place of this list, so the hosting activity's layout must contain that
 * container.
 */
package com.zalnevan;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torratix.easternoperas.R;
import com.torratix.generalcode.GeneralCode;

@SuppressLint("NewApi")
public class OperaTodayFragment extends Fragment {

	/**
	 * Looked up from the inflated layout in onCreateView and null until then.
	 */
	TextView eastern_blue,eastern_red, eastern_king, eastern_violet;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Lets the system choose the orientation freely, even if an earlier screen asked for a
		// fixed one.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		// attachToRoot is false because the framework attaches the returned view to the container
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_opera_today, container,
				false);
		getActivity().getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#FF0080")));
		getActivity().getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#ff008a")));
		// Writes to a title view reached statically through GeneralCode, which must already hold a
		// view before this fragment is shown.
		GeneralCode.CustomeName.setText("Opera Today");
		eastern_blue = (TextView) rootView.findViewById(R.id.eastern_blue);
		eastern_red = (TextView) rootView.findViewById(R.id.eastern_red);
		eastern_king = (TextView) rootView.findViewById(R.id.eastern_king);
		eastern_violet = (TextView) rootView.findViewById(R.id.eastern_violet);
		eastern_blue.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				EasternBlue mEasternBlue = new EasternBlue();
				// The change is not added to the back stack, so Back does not return to this list,
				// and each tap builds a new fragment.
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.frame_container, mEasternBlue);
				ft.commit();
				
			}
			
		});
		eastern_red.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {

				EasternRedFragment mEasternRedFragment = new EasternRedFragment();
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.frame_container, mEasternRedFragment);
				ft.commit();
				
			}
			
		});
		
		eastern_king.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {

				EasternKingFragment mEasternKingFragment = new EasternKingFragment();
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.frame_container, mEasternKingFragment);
				ft.commit();
			}
			
		});
		
		eastern_violet.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {

				EasternVioletFragment mEasternVioletFragment = new EasternVioletFragment();
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.frame_container, mEasternVioletFragment);
				ft.commit();
				
			}
			
		});
		return rootView;
	}


}
