package com.talvatia.mobile.http;

/**
 * A gateway answer: its HTTP status and body, the body read as XML by getXml.
 */
public class HttpResponse {
	private final int httpStatus;
	private final String text;

	public HttpResponse(int httpStatus, String text) {
		this.httpStatus = httpStatus;
		this.text = text;
	}

	public int getHttpStatus() {
		return httpStatus;
	}

	public String getText() {
		return text;
	}

	/**
	 * Parses text again on every call, so keep the result when reading several elements.
	 */
	public XmlNodeData getXml() {
		return new XmlNodeData(text);
	}
}
