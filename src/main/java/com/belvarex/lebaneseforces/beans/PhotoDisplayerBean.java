/*
 * Describes one photo: title, description, album and photo ids, publication date, and lists of
 * small and large image URLs. Only the title and the large-URL list have getters; the other fields
 * can only be set.
 */
package com.belvarex.lebaneseforces.beans;

import java.util.ArrayList;

public class PhotoDisplayerBean {
	String photoTitle;
	String photoDescription;
	String albumID;
	String photoID;
	String photoIPubDate;
	ArrayList<URLSmallBean> photoUrlSmall;
	ArrayList<URLBigBean> photoUrlBig;

	public String getPhotoTitle() {
		return photoTitle;
	}
	public void setPhotoTitle(String photoTitle) {
		this.photoTitle = photoTitle;
	}

	public void setPhotoDescription(String photoDescription) {
		this.photoDescription = photoDescription;
	}

	public void setAlbumID(String albumID) {
		this.albumID = albumID;
	}

	public void setPhotoID(String photoID) {
		this.photoID = photoID;
	}

	public void setPhotoIPubDate(String photoIPubDate) {
		this.photoIPubDate = photoIPubDate;
	}

	public void setPhotoUrlSmall(ArrayList<URLSmallBean> photoUrlSmall) {
		this.photoUrlSmall = photoUrlSmall;
	}

	public ArrayList<URLBigBean> getPhotoUrlBig() {
		return photoUrlBig;
	}
	/**
	 * Keeps the given list by reference, and getPhotoUrlBig returns that same list, or null until
	 * it is set.
	 */
	public void setPhotoUrlBig(ArrayList<URLBigBean> photoUrlBig) {
		this.photoUrlBig = photoUrlBig;
	}
}
