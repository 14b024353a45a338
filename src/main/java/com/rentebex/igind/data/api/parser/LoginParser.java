package com.rentebex.igind.data.api.parser;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rentebex.igind.data.dto.Messages;

/**
 * Sends the reply as a Messages under "result": what 0 with a Messages, what 1 (result null) when
 * the request failed or the body is not a JSON object.
 */
public class LoginParser extends StatementParser {

	public LoginParser(Handler handler) {
		super(handler);
	}

	@Override
	public void parse(String response) {
		Messages messages = null;
		try {
			messages = new Gson().fromJson(response, Messages.class);
		} catch (JsonParseException e) {
			messages = null;
		}
		send(messages);
	}
}
