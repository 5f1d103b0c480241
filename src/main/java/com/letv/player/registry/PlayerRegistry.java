/*
 * Keeps one static map from string keys to PlayerViewHolder objects, shared by all callers. Both
 * methods synchronize on the class, so a lookup and insert never interleave with a removal.
 */
package com.letv.player.registry;

import com.letv.player.view.PlayerViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器注册表
 * 
 */
public final class PlayerRegistry {

	private static Map<String, PlayerViewHolder> instances = new HashMap<String, PlayerViewHolder>();

	/**
	 * 移除播放器实例
	 * 
	 * @param key
	 *            实例的键
	 */
	public synchronized static void removeInstance(String key) {
		instances.remove(key);
	}

	/**
	 * 根据键获取播放器持有实例，不存在时创建并保存
	 * 
	 * @param key
	 *            实例的键
	 * @return 播放器持有实例
	 */
	public synchronized static PlayerViewHolder getOrCreate(String key) {
		PlayerViewHolder holder = instances.get(key);
		// A missing key gets a new holder, stored under that key.
		if (holder == null) {
			holder = new PlayerViewHolder();
			instances.put(key, holder);
		}
		return holder;
	}
}
