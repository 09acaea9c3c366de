// Stand-in for the Facebook SDK's com.facebook.HttpMethod: the method a Request is sent with.
package com.facebook;

/**
 * The SDK's enum also has DELETE.
 */
public enum HttpMethod {
	GET,
	POST
}
