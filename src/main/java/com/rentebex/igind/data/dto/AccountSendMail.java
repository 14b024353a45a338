package com.rentebex.igind.data.dto;

public class AccountSendMail {

	private String to;
	private String from;
	private String body;
	private String id;

	public AccountSendMail(String to, String from, String body, String id) {
		this.to = to;
		this.from = from;
		this.body = body;
		this.id = id;
	}
}
