package com.rentebex.igind.data.dto;

public class AccountArcaWebView {

	private String AccessToken;
	private double Amount;

	public AccountArcaWebView(String AccessToken, double Amount) {
		this.AccessToken = AccessToken;
		this.Amount = Amount;
	}
}
