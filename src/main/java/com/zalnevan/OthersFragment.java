/*
 * Shows the "Others" menu with three entries, calendar, booking and gallery, each opening its own
 * screen. onCreateView inflates fragment_community, sets the shared GeneralCode title to "Others"
 * and gives each text view a listener. On a tap the listener first renames the shared title for
 * the target screen, then puts a new fragment into frame_container in place of this menu, without
 * adding the change to the back stack.
 */
package com.zalnevan;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torratix.easternoperas.R;
import com.torratix.generalcode.GeneralCode;

@SuppressLint("NewApi")
public class OthersFragment extends Fragment {

	TextView CustomeName;
	TextView booking, calendar, gallery;
	ActionBar actionBar;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Drops any fixed orientation request so the system may rotate this screen freely.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		View rootView = inflater.inflate(R.layout.fragment_community, container,
				false);
		GeneralCode.CustomeName.setText("Others");
		calendar = (TextView) rootView.findViewById(R.id.calendar_textView);
		booking = (TextView) rootView.findViewById(R.id.booking_textView);
		gallery = (TextView) rootView.findViewById(R.id.gallery_textView);
		
		calendar.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				// The title changes at once while commit only schedules the swap, so the new name
				// appears before the new screen does.
				GeneralCode.CustomeName.setText("Calendar");
				CalendarFragment calendarFragment = new CalendarFragment();
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, calendarFragment);
				fragmentTransaction.commit();
			}
			
		});
		
		booking.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				GeneralCode.CustomeName.setText("Book Opera");
				BookingFragment bookingFragment = new BookingFragment();
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, bookingFragment);
				fragmentTransaction.commit();
			}
			
		});
		
		gallery.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				GeneralCode.CustomeName.setText("Gallery");
				GellaryFragment gellaryFragment = new GellaryFragment();
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.frame_container, gellaryFragment);
				fragmentTransaction.commit();
			}
			
		});
		
		
		return rootView;
	}


}
