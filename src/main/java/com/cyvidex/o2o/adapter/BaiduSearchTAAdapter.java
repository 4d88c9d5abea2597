/*
 * Shows address search suggestions with each one's distance from the user, city, district and
 * address, and highlights the keywords in the name. What a tap does depends on storeId. A
 * non-empty storeId opens AddTakeAwayAddressActivity to create a new address for that store,
 * passing the name and coordinates. An empty storeId instead returns the address and coordinates
 * to the calling activity with result code 1 and finishes it.
 */
package com.cyvidex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.ViewHolder;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.AddTakeAwayAddressActivity;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.model.BaiduSuggestionSearchModel;
import com.cyvidex.o2o.view.ColorTextView;

import java.util.List;

public class BaiduSearchTAAdapter extends SDSimpleAdapter<BaiduSuggestionSearchModel> {

    /**
     * storeId selects the tap behaviour. Because the check is !"".equals(storeId), a null storeId
     * counts as non-empty and opens the address-creation screen.
     */
    private String storeId;

    public BaiduSearchTAAdapter(List<BaiduSuggestionSearchModel> listModel, Activity activity, String storeId) {
        super(listModel, activity);
        this.storeId = storeId;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_take_away_search_address;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final BaiduSuggestionSearchModel model) {
        LinearLayout linearNearLocation = get(R.id.linear_near_address, convertView);
        ImageView ivNearLocation = get(R.id.iv_near_location, convertView);
        TextView tv_address = ViewHolder.get(convertView, R.id.tv_distance_and_address);
        ColorTextView tv_name = ViewHolder.get(convertView, R.id.tv_location_name);
        View bottom_line = get(R.id.view_bottm_divider, convertView);
        // Visibility is set on every bind so that a recycled row never keeps a state hidden
        // elsewhere.
        bottom_line.setVisibility(View.VISIBLE);
        ivNearLocation.setVisibility(View.VISIBLE);
        // Longitude goes first. The kilometre result is truncated to whole metres, so 0.8567 km
        // shows as "[856m]", and 2.5 km shows as "[2km]" after integer division.
        double distanceKm = BaiduMapManager.getInstance().getDistanceFromMyLoc(Double.parseDouble(model.getLongitude()), Double.parseDouble(model.getLatitude()));
        int dishtanceM = (int) (distanceKm * 1000);

        if (dishtanceM < 1000) {
            SDViewBinder.setTextView(tv_address, "[" + dishtanceM + "m] " + model.getCity() + model.getDistrict()  + model.getAddress());
        } else {
            SDViewBinder.setTextView(tv_address, "[" + (dishtanceM / 1000) + "km] " + model.getCity() + model.getDistrict()  +model.getAddress());
        }
        // With no keywords, the address is shown as plain text. Otherwise the address, the
        // keywords and the colour #ff2244 are handed to setSpecifiedTextsColor.
        if (model.getKeywords().isEmpty()) {
            tv_name.setText(model.getAddress());
        } else {
            tv_name.setSpecifiedTextsColor(model.getAddress(), model.getKeywords(), Color.parseColor("#ff2244"));
        }


        linearNearLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!"".equals(storeId)) {
                    Intent intent = new Intent(getActivity(), AddTakeAwayAddressActivity.class);
                    // "way" and "storeId" tell AddTakeAwayAddressActivity that it is creating a
                    // new address for this store, and the coordinates travel as doubles.
                    intent.putExtra("way", "create_new_location");
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("extra_name", model.getAddress());
                    double latitude = Double.valueOf(model.getLatitude());
                    double longitude = Double.valueOf(model.getLongitude());
                    intent.putExtra("extra_longtitude", longitude);
                    intent.putExtra("extra_latitude", latitude);
                    getActivity().startActivity(intent);
                } else {
                    //返回上一个Activity
                    Intent intent = new Intent();
                    intent.putExtra("address", model.getAddress());
                    double latitude = Double.valueOf(model.getLatitude());
                    double longitude = Double.valueOf(model.getLongitude());

                    // In this branch the coordinates are sent as strings, with xpoint as longitude
                    // and ypoint as latitude, unlike the double extras in the branch above.
                    intent.putExtra("xpoint", longitude + "");
                    intent.putExtra("ypoint", latitude + "");

                    // The result code is the literal 1, not RESULT_OK (-1), so the caller has to
                    // check for 1.
                    getActivity().setResult(1, intent);
                    getActivity().finish();
                }

            }
        });
    }
}
