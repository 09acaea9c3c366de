// Stand-in for the Facebook SDK's com.facebook.Response: the answer a Request hands its callback.
// Callers tell success by "responseCode: 200" in toString().
package com.facebook;

/**
 * Unlike the SDK's Response, this stub has no getError or getGraphObject.
 */
public class Response {
	private final int code;
	private final String body;
	private final String error;

	Response(int code, String body, String error) {
		this.code = code;
		this.body = body;
		this.error = error;
	}

	@Override
	public String toString() {
		return "{Response:  responseCode: " + code + ", graphObject: " + body + ", error: " + error + "}";
	}
}
