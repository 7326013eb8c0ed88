package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

// Stand-in for ksoap2's SoapObject, written for this project: a method call, its namespace and
// its named properties in the order they were added.
public class SoapObject {
	final String namespace;
	final String name;
	final List<String[]> properties = new ArrayList<String[]>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/** Values go as their text. */
	public SoapObject addProperty(String name, Object value) {
		// Null becomes empty text here; ksoap2 keeps the null itself.
		properties.add(new String[] { name, value == null ? "" : value.toString() });
		return this;
	}
}
