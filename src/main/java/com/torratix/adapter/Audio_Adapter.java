/*
 * Supplies list rows for a list of AudioModel entries. Each row shows the entry's name and a
 * YouTube thumbnail built from its stored video id, and tapping the row opens YouTubeVideoPlay
 * with that id. getCount sizes the list and getView fills a recycled or newly inflated row. The
 * row's tag carries its position so that the click handler can look the entry up again when the
 * row is tapped.
 */
package com.torratix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.easternoperas.R;
import com.torratix.easternoperas.YouTubeVideoPlay;
import com.torratix.model.AudioModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Audio_Adapter extends BaseAdapter {

	private Activity activity;
	private static LayoutInflater inflater = null;
	private ArrayList<AudioModel> data = null;
	ImageView thumbnail;
	TextView audio_name;
	TextView audio_desc;
	String aname, adesc,aurl;

	/**
	 * The list is held by reference, so getCount and getView read whatever it contains at the time
	 * they are called.
	 */
	public Audio_Adapter(Activity act, ArrayList<AudioModel> d) {
		activity = act;
		data = d;
	}

	@Override
	public int getCount() {

		return data.size();

	}

	@Override
	public Object getItem(int position) {

		return position;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View myview = convertView;
		// Inflate only when there is no old row to reuse; a recycled row already has the layout,
		// and its text, image, tag and listener are overwritten below.
		if (convertView == null) {
			inflater = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			myview = inflater.inflate(R.layout.custom_dialog_category, null);
		}
		audio_desc = (TextView) myview.findViewById(R.id.dialog_desc);
		thumbnail = (ImageView) myview.findViewById(R.id.dialog_imageView1);
		AudioModel obj = data.get(position);
		aname = obj.getAudioname();
		
		adesc = obj.getAudiodesc();
		String thumbnailUrl = "http://img.youtube.com/vi/"+obj.getAudiourl()+"/0.jpg";
		
		audio_desc.setText(aname);
		// youtube_icon is shown while the image loads and also if it fails; fit() scales the image
		// to the ImageView's size.
		Picasso.with(activity).load(thumbnailUrl).placeholder(R.drawable.youtube_icon).error(R.drawable.youtube_icon).fit().tag(activity).into(thumbnail);
		// The tag is reset on every call, so a recycled row always points at the position it now
		// shows.
		myview.setTag(String.valueOf(position));
		myview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(activity,YouTubeVideoPlay.class);
				// The id is sent under the extra "name", which YouTubeVideoPlay reads as the video
				// to load.
				i.putExtra("name", data.get(Integer.valueOf(v.getTag().toString())).getAudiourl());
				activity.startActivity(i);
				
			}
		});
		return myview;
	}

}
