package com.rentebex.igind.data.dto;

import java.util.ArrayList;

/**
 * One element of the "Items" array of /api/items, filled by Gson from the server's keys.
 */
public class MessagesForStatements {

	private String ItemNumber;
	private String ItemID;
	private String Title;
	private double Price;
	private String Image;
	private ArrayList<Integer> Services;

	public String getItemNumber() {
		return ItemNumber;
	}

	public String getItemID() {
		return ItemID;
	}

	public String getTitle() {
		return Title;
	}

	public double getPrice() {
		return Price;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String Image) {
		this.Image = Image;
	}

	public ArrayList<Integer> getServices() {
		return Services;
	}
}
