/*
 * Parses an XML string once with Android's pull parser into a map from element name to the text
 * directly inside it, so getText is a plain lookup.
 */
package com.talvatia.mobile.http;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;

/**
 * The elements of an XML message by name: getText gives an element's text, "" when it is absent.
 */
public class XmlNodeData {
	/**
	 * Keyed by element name alone: nesting is flattened, and when a name repeats, the last text
	 * read wins.
	 */
	private final HashMap<String, String> nodes = new HashMap<String, String>();

	public XmlNodeData(String xml) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			String name = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					name = parser.getName();
				} else if (event == XmlPullParser.TEXT && name != null) {
					nodes.put(name, parser.getText());
				} else if (event == XmlPullParser.END_TAG) {
					// Clearing the name on an end tag keeps text after a closing tag, such as
					// whitespace, from being stored under that element.
					name = null;
				}
			}
		} catch (Exception e) {
			// A parse error keeps what was read before it; later lookups give "" for the rest.
			e.printStackTrace();
		}
	}

	public String getText(String name) {
		String text = nodes.get(name);
		return text == null ? "" : text;
	}
}
