package com.rentebex.igind.data.dto;

public class AccountBalance {

	private String AccessToken;

	public AccountBalance(String AccessToken) {
		this.AccessToken = AccessToken;
	}
}
