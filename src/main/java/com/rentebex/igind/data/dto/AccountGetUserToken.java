package com.rentebex.igind.data.dto;

public class AccountGetUserToken {

	private String PhoneNumber;

	public AccountGetUserToken(String PhoneNumber) {
		this.PhoneNumber = PhoneNumber;
	}
}
