package com.rentebex.igind.data.dto;

public class AccountChangePassword {

	private String PhoneNumber;
	private String OldPassword;
	private String NewPassword;

	public AccountChangePassword(String PhoneNumber, String OldPassword, String NewPassword) {
		this.PhoneNumber = PhoneNumber;
		this.OldPassword = OldPassword;
		this.NewPassword = NewPassword;
	}
}
