/*
 * Part of the stand-in for the Baidu search SDK (no class of the SDK): the places that the
 * stand-in geocoder and POI search answer from, read once from /places.json on the class path
 * (stubs/data/places.json, shared with the stand-in server): [{"uid","name","kind","city",
 * "district","street","address","lat","lng"}, ...].
 */
package com.baidu.mapapi.search.core;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceData {

	private static final String TAG = "PlaceData";
	private static final String RESOURCE = "/places.json";

	/** One place of the data file. */
	public static final class Place {
		public final String uid;
		public final String name;
		public final String kind;
		public final String city;
		public final String district;
		public final String street;
		public final String address;
		public final LatLng location;

		Place(JSONObject o) {
			uid = o.optString("uid", "");
			name = o.optString("name", "");
			kind = o.optString("kind", "");
			city = o.optString("city", "");
			district = o.optString("district", "");
			street = o.optString("street", "");
			address = o.optString("address", "");
			location = new LatLng(o.optDouble("lat", 0), o.optDouble("lng", 0));
		}

		public PoiInfo toPoiInfo() {
			PoiInfo info = new PoiInfo();
			info.name = name;
			info.address = address;
			info.location = location;
			return info;
		}
	}

	private static List<Place> places;

	private PlaceData() {
	}

	/** Every place of the data file (empty when it can not be read). */
	public static synchronized List<Place> all() {
		if (places == null) {
			places = Collections.unmodifiableList(load());
		}
		return places;
	}

	private static List<Place> load() {
		List<Place> list = new ArrayList<Place>();
		InputStream in = PlaceData.class.getResourceAsStream(RESOURCE);
		if (in == null) {
			Log.e(TAG, RESOURCE + " is not on the class path");
			return list;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
			for (int i = 0; i < array.length(); i++) {
				list.add(new Place(array.getJSONObject(i)));
			}
		} catch (IOException | JSONException e) {
			Log.e(TAG, "can not read " + RESOURCE, e);
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
		return list;
	}

	/** The place nearest to the point, or null when there are none. */
	public static Place nearest(LatLng point) {
		Place best = null;
		double bestDistance = Double.MAX_VALUE;
		for (Place place : all()) {
			double distance = DistanceUtil.getDistance(point, place.location);
			if (distance < bestDistance) {
				bestDistance = distance;
				best = place;
			}
		}
		return best;
	}
}
