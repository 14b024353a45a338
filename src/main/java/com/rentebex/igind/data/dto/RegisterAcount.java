package com.rentebex.igind.data.dto;

public class RegisterAcount {

	private String Mobile;

	public RegisterAcount(String Mobile) {
		this.Mobile = Mobile;
	}
}
