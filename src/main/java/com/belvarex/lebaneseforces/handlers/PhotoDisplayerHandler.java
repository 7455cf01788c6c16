/*
 * Builds PhotoDisplayerBean records from an XML photo feed through SAX callbacks, with text
 * gathered in content between a start tag and its end tag. endElement matches the local name
 * against names from HandlerStringDecryptor; each match sets a title, description, album, photo ID
 * or date field, fills bigBean's URL, or moves bigBean into bigArray. The record-closing tag
 * attaches both URL lists, appends the record to arrayDisplayer and starts fresh objects.
 */
package com.belvarex.lebaneseforces.handlers;

import com.belvarex.lebaneseforces.beans.PhotoDisplayerBean;
import com.belvarex.lebaneseforces.beans.URLBigBean;
import com.belvarex.lebaneseforces.beans.URLSmallBean;

import java.io.CharArrayWriter;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PhotoDisplayerHandler extends DefaultHandler {

	/**
	 * Cleared at each start tag, so only elements without children yield exactly their own text at
	 * their end tag.
	 */
	CharArrayWriter content = new CharArrayWriter();
	PhotoDisplayerBean bean = new PhotoDisplayerBean();
	/**
	 * Result list that callers read after parsing finishes.
	 */
	public ArrayList<PhotoDisplayerBean> arrayDisplayer = new ArrayList<PhotoDisplayerBean>();

	URLSmallBean smallBean = new URLSmallBean();
	ArrayList<URLSmallBean> smallArray = new ArrayList<URLSmallBean>();
	URLBigBean bigBean = new URLBigBean();
	ArrayList<URLBigBean> bigArray = new ArrayList<URLBigBean>();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		content.write(ch, start, length);
	}

	// the startElement method is called when the parser finds new XML tag.

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		content.reset();
	}

	// endElement method is called when the parser finds the end tag of an XML
	// element.

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			bean.setPhotoTitle(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			bean.setPhotoDescription(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			// The URL stays only in bigBean until the next branch stores it; a second URL arriving
			// before that overwrites the first.
			bigBean.setUrlBig(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			bigArray.add(bigBean);
			bigBean = new URLBigBean();
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			bean.setAlbumID(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			bean.setPhotoID(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			bean.setPhotoIPubDate(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt("")))

		{
			// The lists are handed over by reference, so new lists are made below instead of
			// clearing these, which would empty the stored record's lists.
			bean.setPhotoUrlSmall(smallArray);
			bean.setPhotoUrlBig(bigArray);
			arrayDisplayer.add(bean);
			bean = new PhotoDisplayerBean();
			smallArray = new ArrayList<URLSmallBean>();
			bigArray = new ArrayList<URLBigBean>();

		}
	}
}
