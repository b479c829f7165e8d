/*
 * Keeps one shared, lazily created registry of activities so that every registered screen can be
 * finished at once. All access is synchronized, and the list is cleared after finishing, so the
 * registry can be filled again.
 */
package org.jalnonix.mintabapp.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录创建的Activity，退出程序时全部关闭
 */
public class AgentApp {
	private static AgentApp instance = null;
	private List<Activity> activityList = new ArrayList<Activity>();

	public synchronized static AgentApp getInstance() {
		if (instance == null) {
			instance = new AgentApp();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 关闭所有Activity
	 */
	public synchronized void onTerminate() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
