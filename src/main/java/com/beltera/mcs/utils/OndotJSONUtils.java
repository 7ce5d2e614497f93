/*
 * Converts JSON into plain Java maps and lists, either from an org.json tree or from a raw JSON
 * string through Jackson. On the org.json path, toMap and toList hand each value to convertValue,
 * which recurses. It turns nested objects into maps, arrays into lists and JSONObject.NULL into
 * Java null, and returns other values as they are.
 */
package com.beltera.mcs.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class OndotJSONUtils {

	public static Map<String, Object> toMap(JSONObject object) throws org.json.JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keysItr = object.keys();
		while (keysItr.hasNext()) {
			String key = keysItr.next();
			map.put(key, convertValue(object.get(key)));
		}
		return map;
	}

	/**
	 * Jackson parses the string's bytes into a tree and then binds that tree to a Map, so nested
	 * objects and arrays come back as Jackson's default map and list types.
	 */
	public static Map<String, Object> toMap(String data) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		JsonNode node;
		if (Integer.parseInt("0") != 0) {
			mapper = null;
			node = null;
		}
		else {
			node = mapper.readTree(data.getBytes());
		}
		Map<String, Object> map = mapper.treeToValue(node, Map.class);
		return map;
	}

	private static Object convertValue(Object value) throws JSONException {
		// An identity comparison is enough because JSONObject.NULL is a single shared sentinel
		// object.
		if (value == JSONObject.NULL) {
			return null;
		}
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			return toList((JSONArray) value);
		}
		else
			return value;
	}

	public static List toList(JSONArray array) throws org.json.JSONException {
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			list.add(convertValue(array.get(i)));
		}
		return list;
	}

}
