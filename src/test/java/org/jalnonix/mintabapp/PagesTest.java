/*
 * Robolectric tests for the WebView pages: the question page, the control page showing bundled
 * HTML, the follow-up question page and the JavaScript bridge. Each test opens an activity with
 * one string extra and drives its WebViewClient or bridge by hand. It then checks the URLs loaded
 * and the intents started. A last test checks that the bundled pages name only pages that exist.
 */
package org.jalnonix.mintabapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * Base URL of the app's html asset folder; loaded pages are compared as this prefix plus a
	 * file name.
	 */
	private static final String HTML = "file:///android_asset/html/";

	private static <T extends Activity> T open(Class<T> type, String key, String value) {
		Intent intent = new Intent().putExtra(key, value);
		return Robolectric.buildActivity(type, intent).setup().visible().get();
	}

	private static WebView webView(Activity activity) {
		// The page's WebView is the first child of the layout with id webview, so it is reached
		// through that container.
		return (WebView) ((LinearLayout) activity.findViewById(R.id.webview)).getChildAt(0);
	}

	// the page has loaded, as the WebView would report it
	private static ShadowWebView loaded(Activity activity) {
		ShadowWebView page = shadowOf(webView(activity));
		// Reports the last loaded URL as finished, which is what makes a page run its after-load
		// step.
		page.getWebViewClient().onPageFinished(webView(activity), page.getLastLoadedUrl());
		return page;
	}

	private static Intent next(Activity activity, Class<?> type) {
		// Starts may be posted to the main looper, so the looper is drained before the next
		// started intent is taken and its target class is checked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void questionPageShowsTitleAndOpensControlPage() {
		DetailActivity activity = open(DetailActivity.class, "minitab_menu_title", "控制图");
		ShadowWebView page = shadowOf(webView(activity));
		assertEquals(HTML + "question.html", page.getLastLoadedUrl());
		loaded(activity);
		// Once loaded, the page hands the title to the HTML by loading a javascript: URL calling
		// initData, with a trailing semicolon.
		assertEquals("javascript:initData('控制图');", page.getLastLoadedUrl());

		// A link to an asset page opens the control page with the full URL, while the bridge call
		// passes the bare name through unchanged.
		page.getWebViewClient().shouldOverrideUrlLoading(webView(activity), HTML + "control.html");
		assertEquals(HTML + "control.html", next(activity, ControlActivity.class).getStringExtra("control_html"));
		activity.jsToJava("control.html");
		assertEquals("control.html", next(activity, ControlActivity.class).getStringExtra("control_html"));

		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void controlPageLoadsOnlyAssetPagesAndOpensCategories() {
		ControlActivity activity = open(ControlActivity.class, "control_html", "control.html");
		ShadowWebView page = shadowOf(webView(activity));
		// A bare file name is resolved against the asset base before loading, and a dialog shows
		// until the page reports finished.
		assertEquals(HTML + "control.html", page.getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		loaded(activity);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Any other argument is taken as a category title and opens the follow-up question page,
		// which passes it to initData after loading.
		activity.jsToJava("均值-极差控制图");
		Intent more = next(activity, DetailMoreActivity.class);
		assertEquals("均值-极差控制图", more.getStringExtra("minitab_menu_title"));
		DetailMoreActivity question = Robolectric.buildActivity(DetailMoreActivity.class, more).setup().get();
		assertEquals("javascript:initData('均值-极差控制图');", loaded(question).getLastLoadedUrl());

		// A full asset URL loads as given, but a name that climbs out of the folder loads nothing
		// and leaves no loading dialog showing.
		assertEquals(HTML + "about.html", shadowOf(webView(open(ControlActivity.class, "control_html",
				HTML + "about.html"))).getLastLoadedUrl());
		assertNull(shadowOf(webView(open(ControlActivity.class, "control_html", "../x.html"))).getLastLoadedUrl());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void controlPageLinksSendMailOrLeaveAfterConfirm() {
		ControlActivity activity = open(ControlActivity.class, "control_html", "control.html");
		WebView view = webView(activity);
		// A mailto link becomes a chooser around a send intent, with the address as a one-element
		// array and the subject and body taken from the query.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
				"mailto:support@product.example?subject=S&body=B");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@product.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("S", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("B", mail.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.product.example");
		// Web links ask first: the positive button stays on the page with nothing started, and the
		// negative one opens the URL in a view intent.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.product.example");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent leave = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, leave.getAction());
		assertEquals("http://www.product.example", leave.getDataString());
	}

	@Test
	public void aboutButtonOpensAboutPage() {
		ListActivity menu = Robolectric.buildActivity(ListActivity.class).setup().get();
		DetailActivity question = open(DetailActivity.class, "minitab_menu_title", "控制图");
		// The about button on both the menu and the question page opens the control page with the
		// bare name about.html.
		for (Activity activity : new Activity[] { menu, question }) {
			activity.findViewById(R.id.about).performClick();
			assertEquals("about.html", next(activity, ControlActivity.class).getStringExtra("control_html"));
		}
		ControlActivity about = open(ControlActivity.class, "control_html", "about.html");
		assertEquals(View.INVISIBLE, about.findViewById(R.id.about).getVisibility());
		assertEquals(HTML + "about.html", shadowOf(webView(about)).getLastLoadedUrl());
	}

	@Test
	public void javaScriptMakeHandsTitleToPageAndOpensControlPage() {
		DetailActivity activity = open(DetailActivity.class, "minitab_menu_title", "回归分析");
		JavaScriptMake make = new JavaScriptMake(webView(activity), activity);
		make.javaToJs();
		// Unlike the question page's own call, the bridge's initData URL has no trailing
		// semicolon.
		assertEquals("javascript:initData('回归分析')", shadowOf(webView(activity)).getLastLoadedUrl());
		make.jsToJava("control.html");
		assertEquals("control.html", next(activity, ControlActivity.class).getStringExtra("control_html"));
		assertEquals("control.html", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void everyNamedPageExists() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Captures names such as about.html after href=" or jsToJava('; only word characters and
		// dots match, so names containing slashes are not collected.
		Pattern named = Pattern.compile("(?:href=\"|jsToJava\\(')([\\w.]+\\.html)");
		for (String name : new String[] { "question.html", "control.html", "about.html" }) {
			try (InputStream in = activity.getAssets().open("html/" + name)) {
				Matcher m = named.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				while (m.find()) {
					// AssetManager.open throws when the asset is missing, which fails the test;
					// the stream is opened only to prove that the asset exists.
					activity.getAssets().open("html/" + m.group(1)).close();
				}
			}
		}
	}
}
