/*
 * Plain mutable record of one audio item's name, description and URL, filled through the
 * constructor or the setters.
 */
package com.torratix.model;

public class AudioModel {
	
	String audioname;
	String audiodesc;
	String audiourl;
	public String getAudioname() {
		return audioname;
	}
	public void setAudioname(String audioname) {
		this.audioname = audioname;
	}
	public String getAudiodesc() {
		return audiodesc;
	}
	public void setAudiodesc(String audiodesc) {
		this.audiodesc = audiodesc;
	}
	public String getAudiourl() {
		return audiourl;
	}
	public void setAudiourl(String audiourl) {
		this.audiourl = audiourl;
	}
	
	/**
	 * Arguments are taken in the order name, description, URL and stored unchecked, so a null
	 * argument stays null.
	 */
	public AudioModel(String aname,String adesc,String audiourl)
	{
		audioname=aname;
		audiodesc=adesc;
		this.audiourl=audiourl;
	}

}
