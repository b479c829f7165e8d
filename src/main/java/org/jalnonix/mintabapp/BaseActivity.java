/*
 * Base activity for the app's screens. onCreate installs a crash dialog, wires the about button,
 * runs the subclass hooks initWidgetProperty and initWidgetEvent, and passes the activity to
 * AgentApp.addActivity, so subclasses must call setContentView before super.onCreate. setAdvert
 * starts a rotating banner: a Timer thread posts a message every four seconds, and the handler
 * advances advindex on the UI thread. Tapping the banner, or calling showTipDialog, stores an exit
 * flag and a URL in shared fields. dialogAction reads them when the user confirms, and either
 * terminates AgentApp or opens the URL in a browser.
 */
package org.jalnonix.mintabapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Timer;
import java.util.TimerTask;

import org.jalnonix.mintabapp.util.AgentApp;
import org.jalnonix.mintabapp.util.Singleton;
import org.jalnonix.mintabapp.vo.Advert;

public class BaseActivity extends Activity implements ViewSwitcher.ViewFactory {

	/**
	 * 日志TAG标识
	 */
	protected static final String TAG = "BaseActivity";

	/**
	 * 业务数据模型
	 */
	protected Singleton model = Singleton.getInstance();
	/**
	 * Index of the banner currently shown; both advlist and urllist are read with it, so the two
	 * arrays must have the same length.
	 */
	private int advindex = 0;
	private int[] advlist = new int[] { R.drawable.foot_bar,
			R.drawable.foot_bar2, R.drawable.p3 };
	private String[] urllist = new String[] {
			"http://www.vendor.example/index.php?m=content&c=index&a=lists&catid=75",
			"http://www.vendor.example/index.php?m=content&c=index&a=lists&catid=19",
			"http://www.vendor.example/index.php?m=content&c=index&a=lists&catid=18" };
	private Advert currentAdvert;
	private String url = "http://www.product.example";
	private String minitab_xml = "http://www.vendor.example/app/advlist.xml";
	private ProgressDialog dialog;
	private boolean programExit = true;
	private boolean networkOn = false;
	private ImageSwitcher switcher;
	private Timer switchTimer;

	protected static final int MSG_ADS_REFRESH = 0;

	/**
	 * Created while the activity is constructed on the main thread, so it runs on the main Looper
	 * and the timer's messages change the banner on the UI thread; only what == 1 is acted on.
	 */
	private Handler mDownloadHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showImageLocal();
				break;
			}
			super.dispatchMessage(msg);
		}
	};

	/**
	 * Adds one to advindex and wraps at the array length, so with three images 2 becomes 0, then
	 * shows that drawable.
	 */
	private void showImageLocal() {
		int max = advlist.length;
		advindex++;
		if (advindex >= max) {
			advindex = 0;
		}
		switcher.setImageResource(advlist[advindex]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The crash handler is installed first, so failures in the widget setup that follows are
		// reported too.
		initCaughtException();
		// Both hooks look up views in the layout, which is why subclasses set their layout before
		// calling this method.
		initWidgetProperty();
		initWidgetEvent();
		AgentApp.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// 停止广告轮换
		switchTimer.cancel();
		super.onDestroy();
	}

	private void initCaughtException() {
		// Replaces the process-wide default handler, so the dialog is tied to whichever activity
		// ran onCreate last.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				Writer result = new StringWriter();
				PrintWriter printWriter = new PrintWriter(result);
				ex.printStackTrace(printWriter);
				System.out.println("uncaughtException\n" + result);
				// The dialog is shown from a fresh thread with its own Looper, because the
				// crashing thread may be the main thread and can no longer handle UI; Looper.loop
				// keeps this thread alive to dispatch the dialog's events.
				new Thread() {
					@Override
					public void run() {
						Looper.prepare();
						AlertDialog.Builder builder;
						builder = new AlertDialog.Builder(BaseActivity.this);
						builder.setMessage(getString(R.string.page_BaseActivity_dailog_message));
						builder.setTitle(getString(R.string.page_BaseActivity_dailog_title));
						builder.setNegativeButton(
								getString(R.string.page_BaseActivity_dailog_button_ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// The OK button ends the app: AgentApp tears down its
										// state first, then the process is killed.
										dialog.dismiss();
										AgentApp.getInstance().onTerminate();
										android.os.Process.killProcess(android.os.Process.myPid());
									}
								});
						builder.create().show();
						Looper.loop();
					}
				}.start();
			}
		});
	}

	/**
	 * Opens ControlActivity with about.html as control_html; ControlActivity hides this button
	 * while it shows that page.
	 */
	protected void initWidgetProperty() {
		Button aboutButton = findViewById(R.id.about);
		aboutButton.setTextColor(Color.WHITE);
		aboutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("control_html", "about.html");
				intent.setClass(BaseActivity.this, ControlActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Shows an untitled, indeterminate progress dialog and keeps it in dialog so hideDialog can
	 * dismiss it; hideDialog must therefore follow a call to this method.
	 */
	public void startDialog() {
		dialog = ProgressDialog.show(this, "", "加载数据中...", true);
	}

	public void hideDialog() {
		// 取消等待进度条
		dialog.dismiss();
	}

	protected void initWidgetEvent() {

	}

	protected void gotoUrl(String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		startActivity(browserIntent);
	}

	/**
	 * Reads the fields set by the last showTipDialog call: when programExit is true AgentApp is
	 * terminated, otherwise url is opened.
	 */
	protected void dialogAction() {
		if (programExit) {
			AgentApp.getInstance().onTerminate();
		} else {
			gotoUrl(url);
		}
	}

	/**
	 * Stores exit and uurl before the dialog is shown, because the button callback runs later and
	 * reads them through dialogAction; a second call before the user confirms overwrites them. The
	 * confirm action sits on the negative button and cancel on the positive one.
	 */
	protected void showTipDialog(boolean exit, String uurl) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		programExit = exit;
		url = uurl;
		builder.setTitle("提示");
		builder.setMessage("您即将离开本程序");
		builder.setNegativeButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialogAction();
						dialog.dismiss();
					}
				});
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	protected void setAdvert() {
		switcher = findViewById(R.id.imageSwitcher1);
		switcher.setFactory(this);
		// The first image is set, then showImageLocal moves straight to index 1. With three images
		// the order is 1, 2, 0, and so on, changing every four seconds after a first four-second
		// delay.
		switcher.setImageResource(advlist[0]);
		// 设置进入动画
		switcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		// 设置退出动画
		switcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));

		switcher.setClickable(true);

		showImageLocal();
		switchTimer = new Timer();
		switchTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				mDownloadHandler.sendMessage(message);
			}
		}, 4000, 4000);
	}

	/**
	 * Builds the ImageViews the switcher alternates between. A click on either opens the tip
	 * dialog for urllist[advindex], the link that matches the banner on screen. setOnClickListener
	 * makes the view clickable again after setClickable(false).
	 */
	@Override
	public View makeView() {
		ImageView image = new ImageView(getApplicationContext());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setLayoutParams(new ImageSwitcher.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		image.setClickable(false);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTipDialog(false, urllist[advindex]);
			}
		});
		return image;
	}

}
