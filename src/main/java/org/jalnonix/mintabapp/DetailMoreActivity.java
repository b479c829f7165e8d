/*
 * A DetailActivity with the same page_detail layout, opened by ControlActivity's jsToJava for a
 * category.
 */
package org.jalnonix.mintabapp;

import android.os.Bundle;

public class DetailMoreActivity extends DetailActivity {

 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 加载页面
		setContentView(R.layout.page_detail);
		super.onCreate(savedInstanceState);
	}
	
	 
}
