// Stand-in for the Facebook SDK's com.facebook.model.GraphPlace: one place of a places search.
package com.facebook.model;

/**
 * A class here; in the SDK GraphPlace is an interface.
 */
public class GraphPlace {
	private final String id;
	private final String name;
	private final String category;
	private final GraphLocation location;

	public GraphPlace(String id, String name, String category, GraphLocation location) {
		this.id = id;
		this.name = name;
		this.category = category;
		this.location = location;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	public GraphLocation getLocation() {
		return location;
	}
}
