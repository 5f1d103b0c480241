/*
 * Gives fastjson the generic type ChannelValueModel when the adapter parses the cached program
 * JSON.
 */
package com.letv.android.letvlive.player.controller.cover;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ChannelValueModel;

final class ChannelValueTypeReference extends TypeReference<ChannelValueModel> {
		private final ChannelPagerAdapter owner;

		ChannelValueTypeReference(ChannelPagerAdapter adapter) {
			super();
			this.owner = adapter;
		}
	}
