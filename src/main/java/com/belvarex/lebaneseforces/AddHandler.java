/*
 * Collects the text of three XML elements through SAX callbacks. Each start tag empties the shared
 * buffer, character chunks are appended to it, and a matching end tag copies the buffer into its
 * public field.
 */
package com.belvarex.lebaneseforces;

import java.io.CharArrayWriter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the splash ad reply: the text of its Link, ImageUrl and splashCount elements.
 */
public class AddHandler extends DefaultHandler {
	CharArrayWriter content = new CharArrayWriter();
	public String Link = "";
	public String ImageUrl = "";
	public String splashCount = "";

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		content.write(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		content.reset();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// A missing element leaves its field as the empty string, and a repeated element keeps its
		// last text.
		if (localName.equals("Link")) {
			Link = content.toString();
		} else if (localName.equals("ImageUrl")) {
			ImageUrl = content.toString();
		} else if (localName.equals("splashCount")) {
			splashCount = content.toString();
		}
	}
}
