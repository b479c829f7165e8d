/*
 * Bridges a WebView to its activity, which must be a DetailActivity because both methods cast it.
 * javaToJs calls the page's initData with the menu title, and jsToJava opens a page through
 * jumpHtml and shows its name in a toast.
 */
package org.jalnonix.mintabapp;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Toast;

public class JavaScriptMake {
	private Activity activity;
	private WebView view;

	public JavaScriptMake(WebView view, Activity activity) {
		this.view = view;
		this.activity = activity;
	}
	
	public void javaToJs() {
		DetailActivity da = (DetailActivity)activity;
		view.loadUrl("javascript:initData('"+da.minitab_menu_title+"')");
	}
	
	public void jsToJava(String html) {
		DetailActivity da = (DetailActivity)activity;
		da.jumpHtml(html);
		Toast.makeText(activity, html, Toast.LENGTH_SHORT).show();
	}
}
