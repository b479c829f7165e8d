/*
 * Loads the bundled question.html into a WebView and, once it finishes, calls the page's initData
 * with the menu title from the minitab_menu_title extra. Any link the page follows, and any
 * jsToJava call through the jsMake bridge, opens ControlActivity with that value as control_html.
 * The back image finishes the activity.
 */
package org.jalnonix.mintabapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

@SuppressLint("SetJavaScriptEnabled")
public class DetailActivity extends BaseActivity implements View.OnClickListener {
	protected String minitab_menu_title;
	protected String currentUrl;
	private WebView webView;
	private String currentUrlDir = "file:///android_asset/html/";

	@Override
	@JavascriptInterface
	protected void onCreate(Bundle savedInstanceState) {
		// 加载页面
		setContentView(R.layout.page_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	@JavascriptInterface
	protected void initWidgetProperty() {
		// Keeps BaseActivity's about-button listener before adding the banner and the WebView.
		super.initWidgetProperty();
		setAdvert();
		minitab_menu_title = this.getIntent().getStringExtra(
				"minitab_menu_title");
		// webView
		LinearLayout webviewParent = findViewById(R.id.webview);
		webView = new WebView(this);// 创建webview添加到布局
		webviewParent.addView(webView);
		webView.setWebViewClient(new MyWebViewClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 允许使用js
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新的窗口
		// Exposes this activity to page scripts as jsMake, so its @JavascriptInterface methods
		// such as jsToJava can be called from JavaScript.
		webView.addJavascriptInterface(this, "jsMake");

		// The page is always question.html; the menu title reaches it only through initData once
		// loading finishes.
		currentUrl = currentUrlDir.concat("question.html");

		webView.loadUrl(currentUrl);

	}

	@Override
	@JavascriptInterface
	protected void onDestroy() {
		super.onDestroy();
	}

	class MyWebViewClient extends WebViewClient {
		@JavascriptInterface
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			jumpHtml(url);
			return true;
		}

		@JavascriptInterface
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@JavascriptInterface
		public void onPageFinished(WebView view, String url) {
			// 初始化数据
			webView.loadUrl("javascript:initData('" + minitab_menu_title + "');");
			super.onPageFinished(view, url);
		}
	}

	@JavascriptInterface
	public void jsToJava(String html) {
		Intent intent = new Intent();
		intent.putExtra("control_html", html); // 将控制图名称传入下一个Activity
		intent.setClass(this, ControlActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	@JavascriptInterface
	public void onClick(View v) {
		finish();
	}

	@Override
	@JavascriptInterface
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		ImageView back = findViewById(R.id.back);
		// 设置事件
		back.setClickable(true);
		back.setOnClickListener(this);
	}

	@JavascriptInterface
	public void jumpHtml(String html) {
		Intent intent = new Intent();
		intent.putExtra("control_html", html);
		// 将控制图名称传入下一个Activity
		intent.setClass(this, ControlActivity.class);
		startActivityForResult(intent, 0);
	}

	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void showSource(String html) {
			Log.d("HTML", html);
		}
	}

}
