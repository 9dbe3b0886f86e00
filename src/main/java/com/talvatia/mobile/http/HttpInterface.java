package com.talvatia.mobile.http;

/**
 * The answer to a gateway request, on the main thread: requestSuccess for HTTP 200,
 * requestFailed for another status, executeFailed when the request could not be made.
 */
public interface HttpInterface {
	/**
	 * resData holds the status and the body, and getXml reads the body as XML.
	 */
	void requestSuccess(HttpResponse resData);

	void requestFailed(HttpResponse resData);

	void executeFailed(HttpResponse resData);
}
