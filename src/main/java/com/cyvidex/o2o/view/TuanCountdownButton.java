/*
 * Counts a group-buy deadline down on a button label. setTime splits a millisecond span into day,
 * hour, minute and second fields, and tickWork lowers them by one second, borrowing from larger
 * units. It then either redraws the countdown or stops and marks time up. updateViewState renders
 * either the remaining time or the end text.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

import com.raltedex.library.customview.SDSendValidateButton;

/**
 * 团购倒计时按钮
 */
public class TuanCountdownButton extends SDSendValidateButton
{
	private int mLeftSecond = 0;
	private int mLeftMinute = 0;
	private int mLeftHour = 0;
	private int mLeftDay = 0;
	private boolean isTimeUp =  false;


	protected static final int DISABLE_DAY = 999;
	protected static final int DISABLE_HOUR = 24;

	public TuanCountdownButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TuanCountdownButton(Context context)
	{
		this(context, null);
	}

	/**
	 * 设置倒计时时间
	 **/
	public void setTime(long secondMills) {
		// Zero or negative spans are ignored, leaving the previous fields and any running
		// countdown unchanged.
		if (secondMills > 0) {
			// For example, 90061000 ms gives 1 day; the 3661000 ms left gives 1 hour, 61000 gives
			// 1 minute and 1000 gives 1 second.
			mLeftDay = (int) (secondMills / (1000 * 3600 * 24));
			mLeftHour = (int) ((secondMills % (1000 * 3600 * 24)) / (1000 * 3600));
			mLeftMinute = (int) (((secondMills % (1000 * 3600 * 24)) % (1000 * 3600)) / (1000 * 60));
			mLeftSecond = (int) ((((secondMills % (1000 * 3600 * 24)) % (1000 * 3600)) % (1000 * 60)) / 1000);
			isTimeUp = false;
			startTickWork();
		}

	}


	@Override
	protected void initView()
	{
	}

	@Override
	protected void tickWork()
	{
		mLeftSecond--;
		if (mListener != null)
		{
			mListener.onTick();
		}
		// A second below zero borrows a minute, a minute below zero an hour, and so on, while time is left.
		if(mLeftSecond <0 && mLeftDay + mLeftHour + mLeftMinute >0){
			mLeftSecond = 59;
			mLeftMinute --;
			if(mLeftMinute < 0){
				mLeftMinute = 59;
				mLeftHour --;
				if(mLeftHour < 0){
					mLeftHour = 23;
					mLeftDay --;
				}
			}
		}
		if (mLeftDay + mLeftHour+mLeftHour+mLeftMinute+mLeftSecond <= 0)
		{
			stopTickWork();
			// Once isTimeUp is set, updateViewState shows this text instead of the countdown.
			mTextDisable = "团购已结束";
			isTimeUp = true;
		} else {
			updateViewState(true);
		}
	}

	@Override
	public void updateViewState(boolean enable)
	{
		// The enable argument is not read; the text depends only on isTimeUp.
		StringBuilder sb = new StringBuilder();
		if(!isTimeUp)
		{
			sb.append("还剩 ").append(formatNum(mLeftDay)).append("天").append(formatNum(mLeftHour)).append(":")
					.append(formatNum(mLeftMinute))
					.append(":")
					.append(formatNum(mLeftSecond));
			setText(sb);
		}else {
			setText(mTextDisable);
		}
	}

	private String formatNum(int num)
	{
		// Pads single digits with a leading zero, so 7 becomes 07.
		return num < 10 ? "0" + num : "" + num;
	}
}
