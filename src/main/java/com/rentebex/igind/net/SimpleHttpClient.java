package com.rentebex.igind.net;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one request on its own thread: a POST of the content as JSON when content is set, a GET
 * otherwise. The reply body (null on any failure or non-2xx status) goes to the parser.
 */
public class SimpleHttpClient {

	private final Builder builder;

	public SimpleHttpClient(Builder builder) {
		this.builder = builder;
	}

	public void execute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				builder.responseParser.parse(request());
			}
		}).start();
	}

	private String request() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					escape(builder.url)).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestProperty("Accept", builder.mediaType.value);
			if (builder.content != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type",
						builder.mediaType.value + "; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(new Gson().toJson(builder.content).getBytes("UTF-8"));
				out.close();
			}
			if (connection.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	// The callers' URLs are not encoded (raw search text, addresses); Android's client encodes
	// such characters itself, the JDK's sends them raw.
	private static String escape(String url) throws Exception {
		StringBuilder escaped = new StringBuilder();
		for (byte b : url.getBytes("UTF-8")) {
			int c = b & 0xff;
			if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
				escaped.append(String.format("%%%02X", c));
			} else {
				escaped.append((char) c);
			}
		}
		return escaped.toString();
	}

	public static class Builder {
		private Context context;
		private Object content;
		private MediaType mediaType = MediaType.APPLICATION_JSON;
		private String url;
		private ResponseParser responseParser;

		public void setContext(Context context) {
			this.context = context;
		}

		public void setContent(Object content) {
			this.content = content;
		}

		public void setMediaType(MediaType mediaType) {
			this.mediaType = mediaType;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setResponseParser(ResponseParser responseParser) {
			this.responseParser = responseParser;
		}
	}
}
