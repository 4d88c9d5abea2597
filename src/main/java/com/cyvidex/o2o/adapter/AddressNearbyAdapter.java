/*
 * Shows a list of place strings in one of three styles, chosen by type. "RECRUIT_HISTORY_SEARCH"
 * shows a delete icon, "TAKE_AWAY_HISTORY_SEARCH" recolours the text, and any other value hides
 * only the last divider. The delete icon removes its entry from the list this adapter shares with
 * its caller and refreshes.
 */
package com.cyvidex.o2o.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvidex.o2o.R;

import java.util.List;

/**
 * 附近地点适配器
 */
public class AddressNearbyAdapter extends BaseAdapter {
	Context context;
	List<String> list;
	 /**
	  * Defaults to "" so that the two-argument constructor gets the general style, and so that the
	  * equals checks below have a value to compare.
	  */
	 String type="";

	public AddressNearbyAdapter(Context context, List<String> list) {
		super();
		this.context = context;
		this.list = list;

	}

	public AddressNearbyAdapter(Context context, List<String> list, String type) {
		super();
		this.context = context;
		this.list = list;
		this.type = type;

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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View item = View.inflate(context, R.layout.item_nearby_location, null);
		TextView tv_location = (TextView) item.findViewById(R.id.tv_location);
		// 删除按钮
		ImageView ivDelete = (ImageView) item.findViewById(R.id.iv_delete);
		View view = (View) item.findViewById(R.id.view);
		tv_location.setText(list.get(position));
		if (type.equals("RECRUIT_HISTORY_SEARCH")) {
			// 搜索记录
			// 需要添加删除
			ivDelete.setVisibility(View.VISIBLE);
		} else if (type.equals("TAKE_AWAY_HISTORY_SEARCH")) {
			// 搜索记录
			// 不需要删除
			tv_location.setTextColor(context.getResources().getColor(R.color.dish_taste_uncheck));
		} else {
			// 一般的需要底部的分割线
			if (position == list.size() - 1) {
				view.setVisibility(View.GONE);
			}
		}

		// The listener is attached in every mode, but it can only be reached where the icon is
		// visible. Because getView rebuilds every row, the positions captured after a removal
		// match the shortened list.
		ivDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				// Removes the entry from the same list the caller passed in, so the caller's list
				// changes as well.
				list.remove(position);
				notifyDataSetChanged();

			}
		});

		return item;
	}

}
