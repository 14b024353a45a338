package com.rentebex.igind.data.dto;

import java.io.Serializable;

/**
 * The JSON reply of the account and post endpoints, as LoginParser reads it with Gson. A reply
 * without "Balance" gives -1, the app's "no balance" marker.
 */
public class Messages implements Serializable {

	private String Token;
	private String Phone;
	private String Message;
	private boolean Error;
	private int Balance = -1;
	private boolean Exist;
	private String FbToken;
	private String FbUserId;
	private String WebViewUrl;

	public String getToken() {
		return Token;
	}

	public String getPhone() {
		return Phone;
	}

	public String getMessage() {
		return Message;
	}

	public boolean getError() {
		return Error;
	}

	public int getBalance() {
		return Balance;
	}

	public boolean getExist() {
		return Exist;
	}

	public String getFbToken() {
		return FbToken;
	}

	public String getFbUserId() {
		return FbUserId;
	}

	public String getWebViewUrl() {
		return WebViewUrl;
	}
}
