/*
 * Collects items from an XML feed into a list of Live_Bean_Class objects through SAX callbacks.
 * characters buffers element text, startElement clears the buffer, and endElement compares the
 * closing tag's local name with names from HandlerStringDecryptor to copy the buffered text into
 * the current item or to close that item. Closing an item attaches the collected URLBigBean list,
 * appends the item to array_Live, and starts a fresh item and list. The static read method runs
 * one new handler over a feed link and returns its list.
 */
package com.belvarex.lebaneseforces.handlers;

import com.belvarex.lebaneseforces.beans.Live_Bean_Class;
import com.belvarex.lebaneseforces.beans.URLBigBean;
import com.belvarex.lebaneseforces.beans.URLSmallBean;

import com.belvarex.lebaneseforces.utils.GlobalFunctions;

import java.io.CharArrayWriter;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LiveHandler extends DefaultHandler implements ContentHandler {
	/**
	 * Holds the text of the element being parsed; it is reset at every start tag, so at an end tag
	 * it holds only text written since the latest start tag, which for an element with children is
	 * not its full text.
	 */
	CharArrayWriter content = new CharArrayWriter();
	Live_Bean_Class Live_class_bean = new Live_Bean_Class();
	/**
	 * Result list, filled in document order; read returns this same list object.
	 */
	public ArrayList<Live_Bean_Class> array_Live = new ArrayList<Live_Bean_Class>();

	URLSmallBean smallBean = new URLSmallBean();
	ArrayList<URLSmallBean> smallArray = new ArrayList<URLSmallBean>();
	URLBigBean bigBean = new URLBigBean();
	ArrayList<URLBigBean> bigArray = new ArrayList<URLBigBean>();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// A parser may split one text node across several calls, so chunks are appended rather
		// than replacing earlier ones.
		content.write(ch, start, length);
	}

	// startElement method is called whenever a new XML tag is started.

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		content.reset();
	}

	// endElement method is called when an XML tag is finished.

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			Live_class_bean.setAlt(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			Live_class_bean.setGuid(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			Live_class_bean.setUrl(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			// The bean is added as is, then replaced so the next add is a separate object and not
			// the same one again.
			bigArray.add(bigBean);
			bigBean = new URLBigBean();
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			Live_class_bean.setTitle(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			Live_class_bean.setPubDate(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			Live_class_bean.setLink(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			Live_class_bean.setColor(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt(""))) {
			Live_class_bean.setStyle(content.toString());
		} else if (localName.equals(HandlerStringDecryptor.decrypt("")))

		{
			// Item-closing branch; assigning a new list below keeps the stored item from sharing
			// its URL list with the next item.
			Live_class_bean.setPhotoUrlBig(bigArray);
			array_Live.add(Live_class_bean);
			Live_class_bean = new Live_Bean_Class();
			bigArray = new ArrayList<URLBigBean>();

		}
	}

	// reads the feed at link; a feed that can't be read gives no items
	public static ArrayList<Live_Bean_Class> read(String link) {
		LiveHandler handler = new LiveHandler();
		try {
			GlobalFunctions.parseFeed(link, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If parsing throws partway through, items closed before the failure are still in the
		// returned list.
		return handler.array_Live;
	}
}
