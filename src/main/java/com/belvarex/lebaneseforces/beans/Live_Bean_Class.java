/*
 * Carries one feed item: its text fields and a list of large photo URLs, all set one by one
 * through setters. Only url, title, pubDate and link can be read back.
 */
package com.belvarex.lebaneseforces.beans;

import java.util.ArrayList;

public class Live_Bean_Class {
	String alt;
	String guid;
	String url;
	String title;
	String pubDate;
	String link;
	String color;
	String style;
	ArrayList<URLBigBean> photoUrlBig;

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getPubDate() {
		return pubDate;
	}
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show here.
	 */
	public void setPhotoUrlBig(ArrayList<URLBigBean> photoUrlBig) {
		this.photoUrlBig = photoUrlBig;
	}
}
