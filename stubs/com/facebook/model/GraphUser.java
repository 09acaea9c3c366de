// Stand-in for the Facebook SDK's com.facebook.model.GraphUser: the signed-in account.
package com.facebook.model;

/**
 * A class here; in the SDK GraphUser is an interface.
 */
public class GraphUser {
	private final String id;

	public GraphUser(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
