/*
 * Keeps one chosen item per spec group in the selected array, indexed by group, and renders each
 * group as a row of tappable item labels. A tap toggles that group's choice, redraws all groups
 * and posts an event naming the pair "group_item" with its new state. The constructor arguments
 * decide which event type is posted. With preset pairs, every bound group that has a choice also
 * reposts it on a later UI pass.
 */
package com.cyvidex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.event.ECombinationSelect;
import com.cyvidex.o2o.event.ECommonSpecsSelect;
import com.cyvidex.o2o.event.ESelectedSpec;
import com.cyvidex.o2o.event.EShopCartSelect;
import com.cyvidex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

/**
 * Spec groups of the spec dialog. A tap on an item selects it ("bigIndex_smallIndex") or, tapped
 * again, deselects it, and posts the change: ESelectedSpec on the detail page, ECombinationSelect in
 * the best combination, EShopCartSelect in the cart (the constructor given preselected pairs).
 */
public class SpecDialogAdapter extends SDSimpleAdapter<DealDetailActModel.DealAttrBean> {

    /**
     * Stays -1 with the one-argument constructor; any other value is carried in the combination
     * and cart events.
     */
    private int position = -1;
    /**
     * Non-null only from the second constructor; each entry reads "group_item", so "1_2"
     * preselects item 2 of group 1.
     */
    private String[] defaultSpecIds;
    /** Chosen small index of each group, -1 when none. */
    private int[] selected;

    public SpecDialogAdapter(List<DealDetailActModel.DealAttrBean> listModel, Activity activity) {
        super(listModel, activity);
        initSelected();
    }

    public SpecDialogAdapter(String[] defaultSpecIds, int position, List<DealDetailActModel.DealAttrBean> listModel, Activity activity) {
        super(listModel, activity);
        this.position = position;
        this.defaultSpecIds = defaultSpecIds;
        initSelected();
        if (defaultSpecIds != null) {
            for (String pair : defaultSpecIds) {
                // Entries are trimmed first, so " 0_3" sets selected[0] = 3; each group index has
                // to lie within the group list for the store to succeed.
                String[] tmp = pair.trim().split("_");
                selected[Integer.parseInt(tmp[0])] = Integer.parseInt(tmp[1]);
            }
        }
    }

    private void initSelected() {
        // Sized to the group count at construction; a null list gives an empty array.
        selected = new int[listModel == null ? 0 : listModel.size()];
        java.util.Arrays.fill(selected, -1);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_spec_group;
    }

    @Override
    public void bindData(final int bigIndex, View convertView, ViewGroup parent, DealDetailActModel.DealAttrBean model) {
        TextView tv_spec_name = get(R.id.tv_spec_name, convertView);
        LinearLayout ll_attrs = get(R.id.ll_attrs, convertView);
        SDViewBinder.setTextView(tv_spec_name, model.getName());
        // Old labels are cleared because a reused row would otherwise keep the previous group's
        // items.
        ll_attrs.removeAllViews();
        List<DealDetailActModel.DealAttrBean.AttrListBean> items = model.getAttr_list();
        for (int i = 0; items != null && i < items.size(); i++) {
            final int smallIndex = i;
            TextView tv = new TextView(getActivity());
            tv.setText(items.get(i).getName());
            // 8dp of horizontal padding, half that vertically, and the same 8dp as the gap to the
            // next label.
            int pad = SDViewUtil.dp2px(8);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = pad;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chosen item clears the group to -1, and tapping another moves
                    // the choice. With selected[1] = 2, a tap on item 2 sets -1 and posts false,
                    // while a tap on item 0 sets 0 and posts true.
                    boolean toSelected = selected[bigIndex] != smallIndex;
                    selected[bigIndex] = toSelected ? smallIndex : -1;
                    notifyDataSetChanged();
                    SDEventManager.post(createEvent(bigIndex + "_" + smallIndex, toSelected));
                }
            });
            ll_attrs.addView(tv, lp);
            // The state comes from the array, not from a tap, so each bind repaints whatever
            // choice is current.
            setItemState(tv, selected[bigIndex] == i);
        }
        // The preselected pairs reach the dialog once it is shown (it listens only while shown).
        if (defaultSpecIds != null && selected[bigIndex] != -1) {
            // The pair is captured now because selected may change before the posted runnable
            // runs.
            final String pair = bigIndex + "_" + selected[bigIndex];
            convertView.post(new Runnable() {
                @Override
                public void run() {
                    SDEventManager.post(createEvent(pair, true));
                }
            });
        }
    }

    private void setItemState(TextView tv, boolean isSelected) {
        tv.setSelected(isSelected);
        tv.setBackgroundResource(isSelected ? R.drawable.shape_rectangle_maincolor_stroke : R.drawable.shape_rectangle_textcontent_stroke);
        SDViewUtil.setTextViewColorResId(tv, isSelected ? R.color.main_color : R.color.text_content);
    }

    private ECommonSpecsSelect createEvent(String pair, boolean toSelected) {
        // A position of -1 means the one-argument constructor, a position without preset pairs
        // means the combination, and a position with presets means the cart.
        if (position == -1) {
            return new ESelectedSpec(pair, toSelected);
        } else if (defaultSpecIds == null) {
            return new ECombinationSelect(pair, toSelected, position);
        }
        return new EShopCartSelect(pair, toSelected, position);
    }
}
