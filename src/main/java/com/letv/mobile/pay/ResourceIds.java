/*
 * Gathers string resource ids from R as static constants, including the display names of the two
 * pay channels.
 */
package com.letv.mobile.pay;

import com.letv.R;

/**
 * 
 * 涉及到资源引用的地方，必须采用DrawableIds和ResourceIds的方式来声明。
 * 
 */
public final class ResourceIds {

    public final static int firstStringId = R.string.string_menu_history;
    public final static int secondStringId = R.string.string_menu_down;
    public final static int aliPayName = R.string.pay_channel_alipay;
    public final static int weixinPayName = R.string.pay_channel_weixin;
}
