package com.rentebex.igind.data.api.parser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rentebex.igind.net.ResponseParser;

/**
 * Sends the raw reply body (a String) under "result": what 0 with the body, what 1 (result null)
 * when the request failed.
 */
public class StatementParser implements ResponseParser {

	private final Handler handler;

	public StatementParser(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void parse(String response) {
		Message msg = handler.obtainMessage(response != null ? 0 : 1);
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", response);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
