/*
 * Subclasses WBShareCallBackActivity without adding members, so all behavior is inherited.
 */
package com.cyvidex.o2o.sinaapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
