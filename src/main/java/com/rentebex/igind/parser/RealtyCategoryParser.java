/*
 * Loads realty option lists from JSON text files under the realty asset folder, and parses each
 * one into a Realty array with Gson. Each public method passes one fixed path to readinString,
 * which stores the text in the shared static category field; the method then parses that text. No
 * call order matters, because every call reads its file again.
 */
package com.rentebex.igind.parser;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class RealtyCategoryParser {
/**
 * Overwritten by every loader just before parsing, so it only holds the most recently read file's
 * text.
 */
private static String category;
	
	/**
	 * Sizes the buffer from available(), fills it with one read and decodes it with the platform
	 * default charset. A missing asset surfaces as an unchecked RuntimeException.
	 */
	private static String readinString(String fileName, Context context) {
		String json = null;
		try {
			InputStream is = context.getAssets().open(fileName);

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer);

		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		return json;
	}
	
	public static Realty[] getStanding(Context context) {
		category = readinString("realty/standing.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getBusiness(Context context) {
		category = readinString("realty/business.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getBusiness1(Context context) {
		// business1.txt is a separate asset from business.txt, so each of the two methods returns
		// only its own file's entries.
		category = readinString("realty/business1.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getCarsCount(Context context) {
		category = readinString("realty/cars_count.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getCarsType(Context context) {
		category = readinString("realty/cars_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}

	public static Realty[] getFloorCount(Context context) {
		category = readinString("realty/floor_count.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getKomercionType(Context context) {
		category = readinString("realty/komercion_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getPlotType(Context context) {
		category = readinString("realty/plot_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getRoomCount(Context context) {
		category = readinString("realty/room_count.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
}
