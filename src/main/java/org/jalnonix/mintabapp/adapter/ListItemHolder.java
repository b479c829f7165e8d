/*
 * Holds the title text view for one list row.
 */
package org.jalnonix.mintabapp.adapter;

import android.widget.TextView;

/**
 * <code>ListView的Holder</code>
 */
public class ListItemHolder {
	public TextView itemTitle;
}
