/*
 * Holds public static strings shared through this class, each set by one StringDecryptor.decrypt
 * call while the class is initialized, in declaration order.
 */
package com.belvarex.lebaneseforces.utils;

public class GlobVars {
	// Live
	public static String News_Live_Moubashar = StringDecryptor.decrypt("");
	/**
	 * The fields are not final, so any code can reassign them after initialization and every
	 * reader then sees the new value.
	 */
	public static String News_Main = StringDecryptor.decrypt("");
	public static String News_Live_Madar = StringDecryptor.decrypt("");
	public static String News_Live_Ma7alyet = StringDecryptor.decrypt("");
	// multimedia
	public static String multimedia_Photo_News = StringDecryptor.decrypt("");
	public static String multimedia_Photo_Sports = StringDecryptor.decrypt("");
	public static String multimedia_Photo_hasriyan = StringDecryptor.decrypt("");

	public static String multimedia_Video_News = StringDecryptor.decrypt("");
	public static String multimedia_Video_Sports = StringDecryptor.decrypt("");
	public static String multimedia_Video_hasriyan = StringDecryptor.decrypt("");

	/**
	 * Each decrypt call runs only once per class load, not on every read.
	 */
	public static String TITLE = StringDecryptor.decrypt(""); 
	public static String LINK = StringDecryptor.decrypt("");
	public static String PICTURE = StringDecryptor.decrypt("");
	public static String PUBDATE = StringDecryptor.decrypt("");
	
	//Bundle keys
	public static String TO_PHOTO_DISPLAYER_KEY=StringDecryptor.decrypt("");
}
