/*
 * Holds drawable resource ids from R as static constants, two of them the pay channel icons.
 */
package com.letv.mobile.pay;

import com.letv.R;

public final class DrawableIds {
    public final static int firstDrawable = R.drawable.attritube_normal;
    public final static int secondDrawable = R.drawable.avatar_boy;
    public final static int aliPayIcon = R.drawable.ic_pay_channel_alipay;
    public final static int weixinPayIcon = R.drawable.ic_pay_channel_weixin;
}
