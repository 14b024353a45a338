package com.rentebex.igind.data.dto;

public class AccountExist {

	private String Mobile;

	public AccountExist(String Mobile) {
		this.Mobile = Mobile;
	}
}
