/*
 * Each constant carries int resource ids for its label and icon. WEIXIN_PAY and
 * WEIXIN_PAY_FOR_LIVE share both and differ only by their constant name, which is what purchaseVip
 * sends.
 */
package com.letv.mobile.pay.model;

import com.letv.mobile.pay.DrawableIds;
import com.letv.mobile.pay.ResourceIds;

/**
 * 支付渠道：名称和图标的资源id
 */
public enum PayChannel {
    ALI_PAY(ResourceIds.aliPayName, DrawableIds.aliPayIcon),
    WEIXIN_PAY(ResourceIds.weixinPayName, DrawableIds.weixinPayIcon),
    WEIXIN_PAY_FOR_LIVE(ResourceIds.weixinPayName, DrawableIds.weixinPayIcon);

    private final int name;
    private final int icon;

    PayChannel(final int name, final int icon) {
        this.name = name;
        this.icon = icon;
    }

    public int getName() {
        return this.name;
    }

    public int getIcon() {
        return this.icon;
    }
}
