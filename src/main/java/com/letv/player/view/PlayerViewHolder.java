/*
 * Pairs one video player with its controller. createView builds a MOBILE_H264_MP4 player from the
 * factory, passes it to the controller's init, and keeps the controller's view as this holder's
 * view.
 */
package com.letv.player.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.letv.component.player.VideoPlayer;
import com.letv.component.player.VideoPlayerFactory;
import com.letv.component.player.VideoType;
import com.letv.component.player.videoview.VideoViewH264mp4;
import com.letv.player.controller.PlayerController;
import com.letv.player.controller.api.ControllerInterface;
import com.letv.player.controller.base.ControllerBase;

/**
 * 播放器持有者模型
 * 
 */
public final class PlayerViewHolder {

	/**
	 * 返回播放器视图
	 * 
	 * @return
	 */
	public final View getView() {
		return view;
	}

	/**
	 * 播放器视图
	 */
	private View view;

	/**
	 * 创建播放器
	 * 
	 * @param context
	 * @return
	 */
	public final View createView(Context context) {
		this.context = context;
		player = VideoPlayerFactory.getInstance().createVideoView(context,
				VideoType.MOBILE_H264_MP4);
		// The controller is reused across calls. If getController ran before createView, that
		// controller was built with a null context.
		if (controller == null) {
			controller = new PlayerController(this.context);
		}
		// init runs on each createView call, with the newly created player.
		controller.init(player, this.context);
		view = controller.getView();
		return view;
	}

	/**
	 * 播放器控制器
	 */
	private ControllerBase controller;

	public final ControllerInterface getController() {
		if (controller == null) {
			controller = new PlayerController(context);
		}
		return controller;
	}

	/**
	 * 播放器
	 */
	private VideoPlayer player;

	/**
	 * 上下文
	 */
	private Context context;
	
	public final void clearUri() {
		Log.i("CommonPlayerSDK", "clearUri1");
		// Only acts when the stored view is a VideoViewH264mp4. Before createView, view is null
		// and nothing is cleared.
		if (view != null && view instanceof VideoViewH264mp4){
			Log.i("CommonPlayerSDK", "clearUri2");
			((VideoViewH264mp4)view).clearVideoUri();
		}
			
	}
}
