package com.belvarex.lebaneseforces.beans;

public class URLSmallBean {
	String urlSmall;
	

	/**
	 * @return the urlSmall
	 */
	public String getUrlSmall() {
		return urlSmall;
	}

	/**
	 * @param urlSmall
	 *            the urlSmall to set
	 */
	public void setUrlSmall(String urlSmall) {
		this.urlSmall = urlSmall;
	}
	
}
