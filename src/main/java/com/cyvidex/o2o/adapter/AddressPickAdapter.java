/*
 * Binds a pickup location's store name, address and phone number into each item_address_pick row.
 * A tap on the row is forwarded with its position and model to itemClickListener, the optional
 * listener inherited from SDSimpleAdapter. This adapter does nothing else with the tap itself.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.AppGroupPurListIndexActModel;

import java.util.List;

public class AddressPickAdapter extends SDSimpleAdapter<AppGroupPurListIndexActModel.LocationModel>
{

	public AddressPickAdapter(List<AppGroupPurListIndexActModel.LocationModel> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent)
	{
		return R.layout.item_address_pick;
	}

	@Override
	public void bindData(final int position, final View convertView, ViewGroup parent, final AppGroupPurListIndexActModel.LocationModel model)
	{
		TextView tv_store_name = get(R.id.tv_store_name, convertView);
		TextView tv_address_name = get(R.id.tv_address_name, convertView);
		TextView tv_phone=get(R.id.tv_phone,convertView);

		SDViewBinder.setTextView(tv_store_name, model.getName());
		SDViewBinder.setTextView(tv_address_name, model.getAddress());
		SDViewBinder.setTextView(tv_phone,model.getTel());
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The listener is optional, so without this check an unset listener would turn the
				// tap into a no-op crash.
				if(itemClickListener!=null)
				{
					itemClickListener.onClick(position,model,convertView);
				}
			}
		});
	}
}
