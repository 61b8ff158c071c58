/*
 * Holds one video's name, description and url, set by the constructor and read back through
 * getters.
 */
package com.torratix.model;

public class VideoModel {

	String name;
	String desc;
	String url;
	public String getName() {
		return name;
	}
	public String getDesc() {
		return desc;
	}
	public String getUrl() {
		return url;
	}

	public VideoModel(String name,String desc,String url)
	{
		this.name=name;
		this.desc=desc;
		this.url=url;
	}

}
