/*
 * Adapts a list of arbitrary objects to rows of the list_item layout, each showing the element's
 * toString() in its itemTitle view, and recycles rows through a holder kept as the view tag.
 */
package org.jalnonix.mintabapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import org.jalnonix.mintabapp.R;

/**
 * 菜单列表的Adapter
 */
public class ListItemAdapter extends BaseAdapter {
	private Context context;
	private List<Object> list;

	public ListItemAdapter(Context context, List<Object> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id only stays tied to an element while the list
		// order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder holder;
		// A row is inflated only when no recycled view is offered, and its holder caches the title
		// view so later reuses skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
			holder = new ListItemHolder();
			holder.itemTitle = convertView.findViewById(R.id.itemTitle);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		holder.itemTitle.setText(list.get(position).toString());
		return convertView;
	}
}
