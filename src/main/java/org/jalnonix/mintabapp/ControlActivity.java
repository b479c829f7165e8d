/*
 * Shows one local HTML page, named by the control_html extra, in a WebView and keeps the progress
 * dialog up until the page finishes loading. Links in the page either start an email chooser for
 * mailto or go through showTipDialog before opening outside the app. Page scripts can call
 * jsToJava through the jsMake bridge to open DetailMoreActivity for a category.
 */
package org.jalnonix.mintabapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

@SuppressLint("SetJavaScriptEnabled")
public class ControlActivity extends DetailActivity {

	protected String currentUrl;
	private WebView webView;
	private String currentUrlDir = "file:///android_asset/html/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 加载页面
		setContentView(R.layout.page_control);
		// super.onCreate runs DetailActivity's and BaseActivity's onCreate, which in turn call
		// this class's initWidgetProperty.
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Does not call super, so neither BaseActivity's about listener nor DetailActivity's WebView
	 * is set up; a separate WebView is built here.
	 */
	@Override
	@JavascriptInterface
	protected void initWidgetProperty() {
		
		setAdvert();
		startDialog();
		currentUrl = getIntent().getStringExtra("control_html");
		if (currentUrl.equals("about.html")){
			Button aboutButton = findViewById(R.id.about);
			aboutButton.setVisibility(View.INVISIBLE);
		}
		LinearLayout webviewParent = findViewById(R.id.webview);
		webView = new WebView(this); 
		webviewParent.addView(webView);	
		webView.setWebViewClient(new CanClickWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(this, "jsMake");		
		
		// A bare name such as about.html gets currentUrlDir prepended; a value already under that
		// directory is kept as it is.
		if(!currentUrl.startsWith(currentUrlDir)){
			currentUrl = currentUrlDir.concat(currentUrl);
		}
		// Any ".." path segment stops here: the progress dialog is dismissed and nothing is
		// loaded, so the page stays blank.
		if(Uri.parse(currentUrl).getPathSegments().contains("..")){
			hideDialog();
			return;
		}
		
		
		webView.loadUrl(currentUrl);
	}
	
	@Override
	@JavascriptInterface
	public void jsToJava(String category) {
		Intent intent = new Intent();
		intent.putExtra("minitab_menu_title", category); 
		intent.setClass(this, DetailMoreActivity.class);
		startActivity(intent);
	}
	
	class CanClickWebViewClient extends WebViewClient {
		@JavascriptInterface
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is handled here and true is returned, so the WebView never navigates on
			// its own; links other than mailto go to the tip dialog with exit false, so confirming
			// opens them in the browser.
			if (url.startsWith("mailto:")) {  
			    MailTo mt = MailTo.parse(url);  
			    Intent i = newEmailIntent(ControlActivity.this, mt.getTo(), mt.getSubject(),  
			            mt.getBody(), mt.getCc());  
			    startActivity(Intent.createChooser(i, "发送邮件"));  
			} else {  
				showTipDialog(false, url);
			}  
			return true;
		}

		@JavascriptInterface
		public void onPageFinished(WebView view, String url) {
			hideDialog();
			super.onPageFinished(view, url);
		}

		private Intent newEmailIntent(ControlActivity controlActivity,
				String to, String subject, String body, String cc) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
			intent.putExtra(Intent.EXTRA_CC, new String[] { cc });
			intent.putExtra(Intent.EXTRA_TEXT, body);
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.setType("plain/text");
			return intent;
		}
	}
	
}
