package com.rentebex.igind.data.api.parser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rentebex.igind.net.ResponseParser;

import java.io.Serializable;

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
		send(response);
	}

	/** Posts the result to the handler: what 0, or what 1 when it is null. */
	protected void send(Serializable result) {
		Message msg = handler.obtainMessage(result != null ? 0 : 1);
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", result);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
