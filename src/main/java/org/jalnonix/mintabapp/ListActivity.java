/*
 * Root menu screen that lists eight fixed analysis titles under the rotating banner, with its back
 * button hidden. Tapping an item shows the title in a toast and opens DetailActivity with it as
 * minitab_menu_title, which that screen passes to its page's initData.
 */
package org.jalnonix.mintabapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.jalnonix.mintabapp.adapter.ListItemAdapter;
import org.jalnonix.mintabapp.util.ListHeightUtils;

/**
 * 列表交互界面
 */
public class ListActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 加载页面
		setContentView(R.layout.page_main);
		// The layout comes first because BaseActivity.onCreate looks up the about button, the
		// banner and the list in it.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		setAdvert();
		initList();
	}

	private void initList() {
	 
		ListItemAdapter adapter = new ListItemAdapter(ListActivity.this,getMenuList());
		ListView list = findViewById(R.id.minitabMenuList);
		list.setAdapter(adapter);
		
		 //计算listview高度
		ListHeightUtils.setListViewHeightBasedOnChildren(list);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The item comes from the adapter attached to the clicked list; its toString is
				// both the toast text and the title sent to DetailActivity.
				ListItemAdapter adapter = (ListItemAdapter) parent.getAdapter();
				Object menu = adapter.getItem(position);
				Toast.makeText(getApplicationContext(), menu.toString(), Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("minitab_menu_title", menu.toString()); 
				intent.setClass(ListActivity.this, DetailActivity.class);
				ListActivity.this.startActivity(intent);
			}
		});
	}
	
	private List<Object> getMenuList(){
		// The order here is the order shown on screen, and each string is sent unchanged as a
		// detail title.
		List<Object> list = new ArrayList<Object>();
		list.add("控制图");
		list.add("方差分析");
		list.add("回归分析");
		list.add("测量系统分析");
		list.add("假设检验");
		list.add("过程能力分析");
		list.add("实验设计");
		list.add("图形分析");
		return list;
	}

	@Override
	public void onClick(View v) {
		// 返回
		setResult(RESULT_OK);
		finish(); // 关闭窗口
	} 

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		ImageView back = findViewById(R.id.back);
		// 隐藏返回按钮
		back.setVisibility(View.INVISIBLE);
	}

}
