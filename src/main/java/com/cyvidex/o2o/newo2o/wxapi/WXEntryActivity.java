package com.cyvidex.o2o.newo2o.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调直接使用UmengShare的WXCallbackActivity
 * 
 */
public class WXEntryActivity extends WXCallbackActivity {


}
