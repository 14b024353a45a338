package com.rentebex.igind.data.dto;

public class Account {

	private String MobileNumber;
	private String Password;

	public Account(String MobileNumber, String Password) {
		this.MobileNumber = MobileNumber;
		this.Password = Password;
	}
}
