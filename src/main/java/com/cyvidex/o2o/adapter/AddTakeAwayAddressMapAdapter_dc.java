/*
 * Lists address suggestions for choosing a take-away location. The first row is labelled as the
 * current position, and every other row shows its distance from the user's location. Tapping a row
 * returns the row's name and coordinates to the hosting activity as an OK result and finishes it,
 * so the activity must have been started for a result.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.ViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.model.BaiduSuggestionSearchModel;

import java.util.List;

public class AddTakeAwayAddressMapAdapter_dc extends SDSimpleAdapter<BaiduSuggestionSearchModel>
{

	LatLng currentPoint;

	public AddTakeAwayAddressMapAdapter_dc(List<BaiduSuggestionSearchModel> listModel, LatLng currentPoint, Activity activity)
	{
		super(listModel, activity);
		this.currentPoint = currentPoint;
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent)
	{
		return R.layout.item_take_away_near_address;
	}

	@Override
	public void bindData(int position, View convertView, ViewGroup parent, final BaiduSuggestionSearchModel model)
	{
		LinearLayout linearNearLocation = get(R.id.linear_near_address, convertView);
		ImageView ivMyLocation = get(R.id.iv_my_location, convertView);
		ImageView ivNearLocation = get(R.id.iv_near_location, convertView);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_location_name);
		TextView tv_address = ViewHolder.get(convertView, R.id.tv_distance_and_address);

		if (model != null)
		{
			SDViewBinder.setTextView(tv_name, model.getName());

			// Position 0 is treated as the user's current location, so no distance is computed for
			// it.
			if (position == 0)
			{
				ivMyLocation.setVisibility(View.VISIBLE);
				ivNearLocation.setVisibility(View.GONE);
				SDViewBinder.setTextView(tv_address, "[当前位置] " + model.getAddress());
			}
			else
			{
				ivMyLocation.setVisibility(View.GONE);
				ivNearLocation.setVisibility(View.VISIBLE);
				// Longitude is passed before latitude. Both strings go through Double.parseDouble,
				// which throws on null or non-numeric text.
				double distanceKm = BaiduMapManager.getInstance().getDistanceFromMyLoc(Double.parseDouble(model.getLongitude()), Double.parseDouble(model.getLatitude()));
				// The cast truncates toward zero. For example, 1.2345 km becomes 1234 m.
				int dishtanceM = (int) (distanceKm * 1000);

				if (dishtanceM < 1000)
				{
					SDViewBinder.setTextView(tv_address, "[" + dishtanceM + "m] " + model.getAddress());
				}
				else
				{
					// Integer division drops the remainder. For example, 1999 m shows as "[1km]".
					SDViewBinder.setTextView(tv_address, "[" + (dishtanceM / 1000) + "km] " + model.getAddress());
				}
			}

		}

		linearNearLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				String name = model.getName();
				double latitude = Double.valueOf(model.getLatitude());
				double longitude = Double.valueOf(model.getLongitude());

				Intent intent = new Intent();
				intent.putExtra("extra_name", name);
				intent.putExtra("extra_latitude", latitude);
				// The receiving activity has to read these exact key strings, including
				// "extra_longtitude" as it is spelled here.
				intent.putExtra("extra_longtitude", longitude);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		});
	}
}
