/*
 * Handles the screenings response for PayChannelSelectActivity, writing straight into its
 * package-visible fields. On success it builds product from the first non-null package of type 1,
 * fills the image and text views, then calls refreshPriceViews. On failure it shows the server
 * message, if one is given, and closes the page. The loading dialog is hidden in both cases.
 */
package com.letv.android.letvlive.payment.activity;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.payment.model.LiveScreeningsModel;
import com.letv.android.letvlive.payment.model.LiveTicketModel;
import com.letv.android.letvlive.payment.model.ProductInfo;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.imagecache.ImageCacheConfig;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.http.bean.CommonResponse;

final class ScreeningsCallback implements TaskCallBack {
	final PayChannelSelectActivity activity;

	ScreeningsCallback(PayChannelSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void callback(int type, String message, String detail, Object data) {
		// A nonzero type, or data that is not a CommonResponse, is treated as failure.
		if (type == 0 && data instanceof CommonResponse) {
			Object mode = ((CommonResponse) data).getData();
			LiveScreeningsModel model = (LiveScreeningsModel) mode;
			if (model != null && model.getPackages() != null) {
				// 只取第一个 type 为 1 的票
				for (LiveTicketModel m : model.getPackages()) {
					if (m == null)
						continue;
					if (m.getType() == 1) {
						activity.product = new ProductInfo();
						// Type 4 and the screenings id become the purchase type and product id of
						// the order built in PayChannelSelectActivity.
						activity.product.setProductType(4);
						activity.product.setProductId(activity.screenings);
						activity.product.setOriginPrice(m.getLabelPrice());
						// VIP users are charged the VIP price and others the original price; the
						// label price serves only as the pre-discount price, so the shown discount
						// is label minus charged.
						activity.product.setCurrentPrice(LoginManager.isVip() ? m.getVipPrice() : m.getOriginalPrice());
						activity.product.setProductNum(m.getCounts());
						activity.product.setProductImg(m.getSuperMobileImg());// 图片地址
						activity.product.setProductName(m.getPlayName());// 名称
						activity.product.setProductDesc(m.getPlayDesc());// 描述

						activity.product.setValidDate(m.getEndTime());
						break;
					}
				}
			}
			// If no type-1 package matched, product stays null, the views keep their defaults, and
			// refreshPriceViews does nothing.
			if (activity.product != null) {
				ImageCacheManager.getInstance();
				ImageCacheManager.displayImageWithOptions(activity.product.getProductImg(), activity.productImage,
						ImageCacheConfig.fromDrawable(activity.getDrawable(R.drawable.ic_pay_product_default)));
				activity.productNameText.setText(String.format(activity.getString(R.string.product_name), activity.product.getProductName()));
				activity.productNumText.setText(String.format(activity.getString(R.string.product_num), activity.product.getProductNum()));
				// An empty date or description hides its view entirely rather than showing an
				// empty label.
				if (!StringUtils2.isEmpty(activity.product.getValidDate())) {
					activity.validDateText.setText(String.format(activity.getString(R.string.product_valid_date), activity.product.getValidDate()));
				} else {
					activity.validDateText.setVisibility(View.GONE);
				}

				if (!StringUtils2.isEmpty(activity.product.getProductDesc())) {
					activity.productDescText.setText(String.format(activity.getString(R.string.product_desc), activity.product.getProductDesc()));
				} else {
					activity.productDescText.setVisibility(View.GONE);
				}
			}
			activity.refreshPriceViews();
		} else {
			if (!StringUtils2.isBlank(message)) {
				LeToast.show(message);
			}
			// With no usable response there is nothing to pay for, so the payment page closes.
			activity.finish();
		}
		activity.hideLoadingDialog();
	}

}
