package com.cyvidex.o2o.appview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.cyvidex.o2o.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 可展开的列表
 */
public class ExpandableListView<T> extends SDAppView {
    /**
     * 是否有另外一行
     */
    private boolean hasOtherLine = false;

    /**
     * 是否展开
     */
    private boolean hasExtend = false;

    /**
     * 第一行控件
     */
    private LinearLayout llFirstLineContainer;
    private SDGridLinearLayout llFirstLine;
    private ImageView ivArrow1;

    /**
     * 其他行控件
     */
    private SDGridLinearLayout llOtherLine;

    private LinearLayout llExpandPart;

    /**
     * 每行显示的列数
     */
    private int column = 1;

    /**
     * 第一行数据
     */
    private List<T> mFirstLineList;
    private SDSimpleAdapter mFirstLineAdapter;

    /**
     * 其他行数据
     */
    private List<T> mOtherLineList;
    private SDSimpleAdapter mOtherLineAdapter;

    public ExpandableListView(Context context) {
        super(context);
        init();
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A null list or adapter class hides the whole view, and a later call with valid data shows it again.
     * When the list is longer than column, the first column items form the first line and the rest
     * go to the expandable part. For example, 7 items with column 4 give 4 and 3. A negative
     * column makes subList throw.
     */
    public void setData(Activity activity, List<T> list, int column, Class<SDSimpleAdapter> clazz) {
        if (list != null && clazz != null) {
            if (column < list.size()) {
                hasOtherLine = true;
                // Both are subList views backed by the caller's list. Adding to or removing from
                // that list afterwards makes them unusable.
                mFirstLineList = list.subList(0, column);
                mOtherLineList = list.subList(column, list.size());
                mFirstLineAdapter = getAdapter(mFirstLineList, activity, clazz);
                mOtherLineAdapter = getAdapter(mOtherLineList, activity, clazz);
            } else {
                hasOtherLine = false;
                mFirstLineAdapter = getAdapter(list, activity, clazz);
            }
            this.column = column;
            SDViewUtil.show(this);
            setLines();
        } else {
            SDViewUtil.hide(this);
        }
    }

    /**
     * clazz needs a public constructor taking (List, Activity). Any reflection failure is printed
     * and yields null, which setData passes on unchanged.
     */
    private SDSimpleAdapter<T> getAdapter(List<T> list, Activity activity, Class<SDSimpleAdapter> clazz) {
        try {
            Constructor<SDSimpleAdapter> constructor = clazz.getConstructor(List.class, Activity.class);
            return constructor.newInstance(list, activity);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void init() {
        super.init();

        setContentView(R.layout.view_expand_list_view);
        llFirstLineContainer = (LinearLayout) find(R.id.ll_first_line_container);
        llFirstLine = (SDGridLinearLayout) find(R.id.ll_first_line);
        ivArrow1 = (ImageView) find(R.id.iv_arrow1);

        llOtherLine = (SDGridLinearLayout) find(R.id.grid_ll_other_list);

        llExpandPart = (LinearLayout) find(R.id.ll_expand_part);
    }

    private void setLines() {

        hasExtend = false;
        SDViewUtil.setImageViewImageDrawableRes(ivArrow1, R.drawable.ic_arrow_down);

        llFirstLine.setColNumber(column);
        llFirstLine.setGravity(Gravity.CENTER_VERTICAL);
        llFirstLine.setAdapter(mFirstLineAdapter);

        if (hasOtherLine) {
            SDViewUtil.show(ivArrow1);

            llOtherLine.setColNumber(column);
            llOtherLine.setGravity(Gravity.CENTER_VERTICAL);
            llOtherLine.setAdapter(mOtherLineAdapter);

            // Each tap flips hasExtend and changes the arrow and the expand part's visibility
            // together, so the three stay in step.
            llFirstLineContainer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (hasExtend == true) {
                        hasExtend = false;
                        SDViewUtil.setImageViewImageDrawableRes(ivArrow1, R.drawable.ic_arrow_down);
                        SDViewUtil.hide(llExpandPart);
                    } else {
                        hasExtend = true;
                        SDViewUtil.setImageViewImageDrawableRes(ivArrow1, R.drawable.ic_arrow_up_gray);
                        SDViewUtil.show(llExpandPart);
                    }
                }
            });

        } else {
            // With a single line the arrow is hidden and the click listener is cleared in this call.
            SDViewUtil.hide(ivArrow1);
            llFirstLineContainer.setOnClickListener(null);
        }


        // One second after every setLines call the expand part is set to GONE unless the user has
        // expanded it meanwhile. hasExtend and the arrow are reset at the start of setLines.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasExtend) {
                    llExpandPart.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

}
