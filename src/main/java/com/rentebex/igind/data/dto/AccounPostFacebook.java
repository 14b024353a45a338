package com.rentebex.igind.data.dto;

public class AccounPostFacebook {

	private String PhoneNumber;
	private String ItemNumber;
	private String FbUserId;
	private String FbToken;

	public AccounPostFacebook(String PhoneNumber, String ItemNumber, String FbUserId, String FbToken) {
		this.PhoneNumber = PhoneNumber;
		this.ItemNumber = ItemNumber;
		this.FbUserId = FbUserId;
		this.FbToken = FbToken;
	}
}
