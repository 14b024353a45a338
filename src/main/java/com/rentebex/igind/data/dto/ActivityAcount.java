package com.rentebex.igind.data.dto;

public class ActivityAcount {

	private String Mobile;
	private String ConfirmationCode;

	public ActivityAcount(String Mobile, String ConfirmationCode) {
		this.Mobile = Mobile;
		this.ConfirmationCode = ConfirmationCode;
	}
}
