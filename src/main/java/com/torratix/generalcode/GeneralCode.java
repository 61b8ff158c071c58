/*
 * Holds static views that fragments write into, such as the screen title text; they must be
 * assigned before any fragment uses them.
 */
package com.torratix.generalcode;

import android.app.ActionBar;
import android.app.Application;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GeneralCode extends Application{

	ActionBar actionBar;
	public static TextView CustomeName;
	public static LinearLayout actionBarLayout;


}
