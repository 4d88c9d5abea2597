/*
 * A plain BaseAdapter that shows saved addresses, each row holding a location, sex, name and phone
 * number taken from the list at that position. Every row is inflated fresh, and the divider is
 * hidden on the last row.
 */
package com.cyvidex.o2o.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.MyLocationBean;

import java.util.List;

public class AddressMyAdapter extends BaseAdapter {
	Context context;
	List<MyLocationBean> list;

	public AddressMyAdapter(Context context, List<MyLocationBean> list) {
		super();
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated on every call. As a result, a divider
		// hidden on an earlier last row can never carry over to a recycled row.
		View item = View.inflate(context, R.layout.item_my_location, null);
		TextView tvLocation = (TextView) item.findViewById(R.id.tv_location);
		TextView tvSex = (TextView) item.findViewById(R.id.tv_sex);
		TextView tvName = (TextView) item.findViewById(R.id.tv_name);
		TextView tvNum = (TextView) item.findViewById(R.id.tv_num);
		// 分割线
		View view = (View) item.findViewById(R.id.view);
		tvLocation.setText(list.get(position).getLocation());
		tvSex.setText(list.get(position).getSex());
		tvNum.setText(list.get(position).getPhone());
		tvName.setText(list.get(position).getName());
		// With three entries, only position 2 hides its divider.
		if (position == list.size() - 1) {
			view.setVisibility(View.GONE);
		}
		return item;
	}

}
