package com.rentebex.igind.data.api.parser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.net.ResponseParser;

/**
 * Sends the reply as a Messages under "result": what 0 with a Messages, what 1 (result null) when
 * the request failed or the body is not a JSON object.
 */
public class LoginParser implements ResponseParser {

	private final Handler handler;

	public LoginParser(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void parse(String response) {
		Messages messages = null;
		try {
			messages = new Gson().fromJson(response, Messages.class);
		} catch (JsonParseException e) {
			messages = null;
		}
		Message msg = handler.obtainMessage(messages != null ? 0 : 1);
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", messages);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
