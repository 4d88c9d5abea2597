/*
 * Wraps any content view a subclass passes in inside a shared scrolling layout, then hands that
 * wrapper to the parent activity's setContentView. setContentView inflates act_scroll_view, finds
 * the scroll view, the container and the back-to-top button, adds the caller's view to the
 * container so it fills it, and then wires up the button and the scroll listener. The listener
 * keeps mScrolledY current and shows the button only once the view has scrolled far enough down.
 */
package com.cyvidex.o2o.activity.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.view.ObservableScrollView;

/**
 * 此界面装载一个ScrollView
 * 含有一个返回到顶部的小箭头 
 * @ClassName: BaseScrollViewActivity 
 */
public class BaseScrollViewActivity extends BaseMoreTitleActivity
{

	private ObservableScrollView mScrollView;
	private Button mBtnBack2Top;
	private FrameLayout flContainer;
	/**
	 * 判定是否可以显示回到顶部小箭头的 滑动阈值
	 */
	public static final int TRIGGER_SCROLLED_Y = 500;
	/** 记录scrollView滑动的距离 **/
	private int mScrolledY = 0;

	@Override
	public void setContentView(View view)
	{
		View v = LayoutInflater.from(this).inflate(R.layout.act_scroll_view, null);
		mScrollView = (ObservableScrollView) v.findViewById(R.id.scroll_view);
		flContainer = (FrameLayout) v.findViewById(R.id.fl_container);
		mBtnBack2Top = (Button) v.findViewById(R.id.btn_back_to_top);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		flContainer.addView(view, params);
		// initScroll must run after the three views are looked up above, because it uses
		// mScrollView and mBtnBack2Top directly.
		initScroll();
		super.setContentView(v);
	}
	
	/**
	 * 初始化scroll相关
	 */
	private void initScroll()
	{
		mBtnBack2Top.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// 当点击button的时候使用smoothSrollTo方法进行平滑移动;
				// 传递两个参数分别代表 scrollTo的位置;
				mScrollView.smoothScrollTo(0, 0);
			}
		});
		mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {

			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy)
			{
				// Reads the scroll offset from the view itself rather than from the y argument.
				// For example, at 600 the button shows, and at 499 it is hidden again.
				int scrollY = mScrollView.getScrollY();
				mScrolledY = Math.abs(scrollY);
				// Because mScrolledY is the absolute value, the scrollY > 0 test is what hides the
				// button for a negative offset such as -600.
				if (mScrolledY >= TRIGGER_SCROLLED_Y && scrollY > 0)
				{
					mBtnBack2Top.setVisibility(View.VISIBLE);
				}
				else
				{
					mBtnBack2Top.setVisibility(View.GONE);
				}
			}
		});
	}

}
