package com.rentebex.igind.net;

/**
 * Gets the reply body of a SimpleHttpClient request, or null when the request failed.
 * Called on the client's background thread.
 */
public interface ResponseParser {
	void parse(String response);
}
