package com.rentebex.igind.net;

public enum MediaType {
	APPLICATION_JSON("application/json");

	final String value;

	MediaType(String value) {
		this.value = value;
	}
}
