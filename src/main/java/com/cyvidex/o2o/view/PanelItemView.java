/*
 * Renders one cell of a lucky-draw panel. It holds three alternate content groups: a thank-you
 * message, a coupon and a physical prize. setData shows exactly one of them based on the bean's
 * status. A selection overlay is toggled through ItemView.setFocus, so highlighting works by
 * visibility rather than custom drawing.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.model.LuckyDrawDataActModel;
import com.cyvidex.o2o.utils.GlideUtil;

public class PanelItemView extends FrameLayout implements ItemView {
    private RelativeLayout relaThanks;
    private View viewSelected;
    private RelativeLayout relaTicketInfo;
    private ImageView ivBusinessIcon;
    private TextView tvBusinessName;
    private TextView tvTicketInfo;
    private LinearLayout relaEntityInfo;
    private TextView tvEntityName;
    private ImageView ivEntityImg;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_panel_item, this);
        relaThanks = (RelativeLayout) findViewById(R.id.rela_thanks);
        viewSelected = findViewById(R.id.view_selected);

        relaTicketInfo = (RelativeLayout) findViewById(R.id.rela_ticket_info);
        ivBusinessIcon = (ImageView) findViewById(R.id.iv_business_icon);
        tvBusinessName = (TextView) findViewById(R.id.tv_business_name);
        tvTicketInfo = (TextView) findViewById(R.id.tv_ticket_info);

        relaEntityInfo = (LinearLayout) findViewById(R.id.rela_entity_info);
        tvEntityName = (TextView) findViewById(R.id.tv_entity_name);
        ivEntityImg = (ImageView) findViewById(R.id.iv_entity_icon);
    }


    @Override
    public void setFocus(boolean isFocused) {
        if (viewSelected != null) {
            // INVISIBLE rather than GONE keeps the overlay's space reserved, so focusing a cell
            // does not shift its layout.
            viewSelected.setVisibility(isFocused ? VISIBLE : INVISIBLE);
        }
    }


    public void setData(LuckyDrawDataActModel.LuckyDrawModel.LuckyDrawListModel bean) {
        // Status 0 shows the thank-you group, 1 the coupon and 2 the prize; any other status
        // changes no visibility, so whatever the previous bind showed stays on screen.
        if (bean.getStatus() == 0) {//谢谢参与

            relaTicketInfo.setVisibility(View.GONE);
            relaEntityInfo.setVisibility(View.GONE);
            relaThanks.setVisibility(View.VISIBLE);

        } else if (bean.getStatus() == 1) {//优惠券信息

            relaTicketInfo.setVisibility(View.VISIBLE);
            relaThanks.setVisibility(View.GONE);
            relaEntityInfo.setVisibility(View.GONE);

            // Kinds "1" and "2" choose different icons, and any other kind keeps the previous
            // icon; a null kind throws NullPointerException from equals.
            if(bean.getYouhui_kind().equals("1")){
                ivBusinessIcon.setImageResource(R.drawable.luckydraw_dj);
            }else if(bean.getYouhui_kind().equals("2")){
                ivBusinessIcon.setImageResource(R.drawable.luckydraw_zk);
            }

            tvBusinessName.setText(bean.getSupplier_name());
            tvTicketInfo.setText(bean.getInfo());
        } else if (bean.getStatus() == 2) {//实物奖品信息

            relaTicketInfo.setVisibility(View.GONE);
            relaThanks.setVisibility(View.GONE);
            relaEntityInfo.setVisibility(View.VISIBLE);

            // The prize image is loaded from the preview URL through GlideUtil, and the info text
            // serves as the prize name.
            GlideUtil.load(bean.getPreview()).into(ivEntityImg);
            tvEntityName.setText(bean.getInfo());
        }
    }
}
