/*
 * Fills list rows for a list of VideoModel entries. Each row shows the entry's name and a YouTube
 * thumbnail made from its url field, and tapping the row opens YouTubeVideoPlay with that value.
 * getView reuses a recycled row when the list offers one and rewrites the row's text, image, tag
 * and listener on each call. The click handler finds its entry again through the position saved in
 * the row's tag rather than through the fields set during getView.
 */
package com.torratix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.easternoperas.R;
import com.torratix.easternoperas.YouTubeVideoPlay;
import com.torratix.model.VideoModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Video_Adapter extends BaseAdapter{
	
	private Activity activity;
	private static LayoutInflater inflater = null;
	private ArrayList<VideoModel> data = null;
	ImageView thumbnail;
	TextView video_name;
	TextView video_desc;
	String name,desc,url;
	
	
	public Video_Adapter(Activity act,ArrayList<VideoModel> d) {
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
		// A new row is inflated only when no recycled one is passed in.
		if (convertView == null) {
			inflater = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			myview = inflater.inflate(R.layout.custom_video,null);
		}
		video_desc = (TextView) myview.findViewById(R.id.video_desc);
		thumbnail=(ImageView) myview.findViewById(R.id.imageView1);
		VideoModel obj = data.get(position);
		name = obj.getName();
		desc = obj.getDesc();
		// Position is kept as a string tag; the click handler parses it back to an int to index
		// the list.
		myview.setTag(String.valueOf(position));
		url = obj.getUrl();
		// The url is logged under ONMESSAGE each time a row is bound.
		Log.v("ONMESSAGE", url);
		video_desc.setText(name);
		String thumbnailUrl = "http://img.youtube.com/vi/"+url.trim()+"/0.jpg";
		// The placeholder icon covers both the loading time and a failed download.
		Picasso.with(activity).load(thumbnailUrl).placeholder(R.drawable.youtube_icon).error(R.drawable.youtube_icon).fit().tag(activity).into(thumbnail);
		myview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is read at tap time, so the handler uses the position of the row as it
				// is now, not the one at binding.
				Log.v("ONMESSAGE", data.get(Integer.valueOf(v.getTag().toString())).getUrl());
				Intent i = new Intent(activity,YouTubeVideoPlay.class);
				// The value is passed under "name", the extra that YouTubeVideoPlay loads as its
				// video id.
				i.putExtra("name", data.get(Integer.valueOf(v.getTag().toString())).getUrl());
				activity.startActivity(i);
				
			}
		});
		return myview;
	}

}
