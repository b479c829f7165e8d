/*
 * Robolectric tests for the menu screen. Its list must show the eight categories and open the
 * question page for a clicked row. Its advert banner must open a link only after confirmation, and
 * it must rotate on a timer that stops with the screen. An uncaught exception must bring up a
 * dialog whose button ends the program.
 */
package org.jalnonix.mintabapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
	/**
	 * Expected row texts, in the order the menu must show them.
	 */
	private static final String[] MENU = { "控制图", "方差分析", "回归分析", "测量系统分析", "假设检验",
			"过程能力分析", "实验设计", "图形分析" };

	private ListActivity start() {
		// visible() attaches the window, so the list lays out its rows as child views and
		// getChildCount covers every entry.
		return Robolectric.buildActivity(ListActivity.class).setup().visible().get();
	}

	@Test
	public void menuListsEveryCategoryAndOpensItsQuestionPage() {
		ListActivity activity = start();
		ListView list = activity.findViewById(R.id.minitabMenuList);
		assertEquals(MENU.length, list.getChildCount());
		for (int i = 0; i < MENU.length; i++) {
			assertEquals(MENU[i], ((TextView) list.getChildAt(i).findViewById(R.id.itemTitle)).getText());
		}
		// Position 3 is the fourth entry, 测量系统分析, which both the toast and the title extra must
		// carry.
		list.performItemClick(list.getChildAt(3), 3, 3);
		assertEquals("测量系统分析", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("测量系统分析", next.getStringExtra("minitab_menu_title"));
	}

	// Robolectric's ViewAnimator keeps its own index, so the image always lands in getNextView()
	private int shownAdvert(ImageSwitcher switcher) {
		// Returns the resource id that the shown drawable was created from, so that images can be
		// compared as ids.
		Drawable image = ((ImageView) switcher.getNextView()).getDrawable();
		return shadowOf(image).getCreatedFromResId();
	}

	@Test
	public void advertRotatesAndOpensItsPage() throws Exception {
		ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class).setup();
		ListActivity activity = controller.get();
		ImageSwitcher switcher = activity.findViewById(R.id.imageSwitcher1);
		assertEquals(R.drawable.foot_bar2, shownAdvert(switcher));

		// Clicking the image asks for confirmation, and the negative button is the one that leaves
		// for the advert's page.
		switcher.getNextView().performClick();
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs whatever the dialog click left on the main looper before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().endsWith("catid=19"));

		// Waits 4.5 s of real time, then drains the main looper so that a switch posted meanwhile
		// takes effect, moving the banner to p3.
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.p3, shownAdvert(switcher));

		controller.destroy(); // the banner stops with its screen
		// Another 4 s after destroy with the image unchanged shows that no further switch happens
		// once the screen is gone.
		Thread.sleep(4000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.p3, shownAdvert(switcher));
	}

	@Test
	public void uncaughtExceptionShowsDialogThatEndsTheProgram() throws Exception {
		ListActivity activity = start();
		// Calls the installed default handler directly, as a crash on this thread would.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom"));
		AlertDialog dialog = null;
		// Polls up to 100 times at 50 ms, about 5 s, because the dialog is shown asynchronously.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(50);
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertEquals(activity.getString(R.string.page_BaseActivity_dailog_title), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.page_BaseActivity_dailog_message), shadowOf(dialog).getMessage());
		TextView ok = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(activity.getString(R.string.page_BaseActivity_dailog_button_ok), ok.getText());
		assertFalse(activity.isFinishing());

		ok.post(ok::performClick); // the dialog lives on its own looper thread
		// Same 5 s poll, this time until the shadow process records that this process was killed.
		for (int i = 0; i < 100 && !ShadowProcess.wasKilled(android.os.Process.myPid()); i++) {
			Thread.sleep(50);
		}
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
