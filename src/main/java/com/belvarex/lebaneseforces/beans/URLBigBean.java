package com.belvarex.lebaneseforces.beans;

public class URLBigBean {
	String urlBig;



    /**
	 * @return the urlBig
	 */
	public String getUrlBig() {
		return urlBig;
	}
	/**
	 * @param urlBig the urlBig to set
	 */
	public void setUrlBig(String urlBig) {
		this.urlBig = urlBig;
	}
    
    

}
