/*
 * Hosts a WebView that loads the URL passed in the "URL" extra and keeps all link navigation
 * inside that view. Its client watches for payment result addresses, and on a match it opens
 * BalanceActivity and finishes. The progress bar is hidden once any page finishes loading.
 */
package com.rentebex.igind.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.rentebex.igind.R;

public class Web_View extends Activity{
 
	private ProgressBar progressBar;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview);
		
		String webURL = getIntent().getStringExtra("URL");
		WebView wv = (WebView) findViewById(R.id.webview1);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setBuiltInZoomControls(true);
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		wv.setWebViewClient(new MyWebClient());
		
		wv.loadUrl(webURL);
	}
	
	private class MyWebClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Checked at page start as well, because the first load made through loadUrl does not
			// pass through shouldOverrideUrlLoading.
			if (url.startsWith("http://pay-portal.example/a/payment/IdramSuccess")) {
				Intent intent = new Intent(getApplicationContext(),BalanceActivity.class);
				startActivity(intent);
				finish();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("http://pay-portal.example/a/payment/IdramSuccess")||url.equals("https://www.arca.am/services/authorize.php")||
					url.equals("http://pay-portal.example/a/Payment/Confirmation/True")||url.equals("http://pay-portal.example/Error/?aspxerrorpath=/a/Payment/CallbackArca")) {
				Intent intent = new Intent(getApplicationContext(),BalanceActivity.class);
				startActivity(intent);
				finish();
				return true;
			}
			// Any other link is loaded in this same view and true is returned, so no external
			// browser handles it. The wallet-refill prefix below also closes the activity right
			// after starting the load.
			view.loadUrl(url);
			if(url.startsWith("http://pay-portal.example/refill-balance/MyAccount/FillWallet")){
				finish();
			}

			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Nothing in this class makes the bar visible again, so it stays hidden for later
			// pages.
			progressBar.setVisibility(View.GONE);
		}
	}
	
}
