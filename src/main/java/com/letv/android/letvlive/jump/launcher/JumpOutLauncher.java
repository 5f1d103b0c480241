package com.letv.android.letvlive.jump.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.model.out.BaseJumpOutModel;
import com.letv.android.letvlive.jump.model.out.MobileNetGetJumpOutModel;
import com.letv.android.letvlive.jump.model.out.ShareJumpOutModel;
import com.letv.android.letvlive.player.settings.PlayerSettings;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;

public final class JumpOutLauncher {

	/**
	 * 跳出时intent需要加入FLAG_ACTIVITY_NEW_TASK标签。
	 * 
	 * @param context
	 * @param model
	 */
	private static void startOutJump(Context context, BaseJumpOutModel model) {
		Context curContext;
		if (context == null) {
			curContext = AppContext.getContext();
		} else {
			curContext = context;
		}
		Intent intent = model.getLaunchIntent();
		// The flag is added even when the context is an Activity, so the outside target always
		// opens in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		curContext.startActivity(intent);
		Logger.log(StatTag.JumpOut, "jump out +" + model.getClass());
	}

	/**
	 * 流量获取
	 * 
	 * @param context
	 */
	public static void jumpToMobileNetGet(Context context) {
		MobileNetGetJumpOutModel model = new MobileNetGetJumpOutModel();
		startOutJump(context, model);
	}

	/**
	 * 跳转到分享给好友
	 * 
	 * @param fileUri
	 *            分享的图片URI
	 */
	public static void jumpToShare(String fileUri) {
		ShareJumpOutModel share = new ShareJumpOutModel();
		share.setIconUrl(fileUri);
		share.setType("image/*");
		// No context is passed, so the share starts from the application context.
		startOutJump(null, share);
	}

	/**
	 * 通过letvclient协议跳转外部客户端(actionType=1)
	 * 
	 * @param context
	 */
	public static void jumpToLiveSuper(Context context) {
		String uri = "letvclient://msiteAction?actionType=1&from=SuperLive&processId="
				+ android.os.Process.myPid();
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(uri));
			context.startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			e.printStackTrace();
			LeToast.show(R.string.setting_upgrade_no_activity);
		} catch (Exception e) {
			e.printStackTrace();
			LeToast.show(R.string.jump_failed);
		}
	}

	/**
	 * 视频id不为空时跳转
	 * 
	 * @param SouceActivity
	 *            来源
	 * @param Vid
	 *            视频id
	 * @return 是否跳转成功
	 */
	public static boolean tryJumpToUri(Context SouceActivity, String Vid) {
		// Null or "" returns false without a jump. A non-empty vid returns true once the jump is
		// attempted, even if jumpToMsiteAction then shows its missing-app toast.
		if (!TextUtils.isEmpty(Vid)) {
			jumpToMsiteAction(SouceActivity, Vid);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @param context
	 * @param vid
	 *            视频id
	 */
	public static void jumpToMsiteAction(Context context, String vid) {
		StringBuilder action = new StringBuilder();
		action.append("letvclient://msiteAction?actionType=0");
		action.append("&vid=").append(vid);
		action.append("&from=leui12").append("&processId=")
				.append(android.os.Process.myPid());
		// Writes true once the first play is done. LiveUriJumper reads this same parameter and
		// marks first play done when it is true.
		action.append("&isIgnoreMobileNetworkWarning=")
				.append(PlayerSettings.isFirstPlayDone());
		action.append("&streamCode=");
		final String streamCode = PlayerSettings.getDefaultStreamCode();
		String downloadStreamCode = null;
		// The stored stream code is mapped to the URI value: for example, flv_720p gives
		// streamCode=720p, and flv_1000 gives 800.
		if ("flv_350".equals(streamCode)) {
			downloadStreamCode = "350";
		} else if ("flv_1000".equals(streamCode)) {
			downloadStreamCode = "800";
		} else if ("flv_1300".equals(streamCode)) {
			downloadStreamCode = "1300";
		} else if ("flv_720p".equals(streamCode)) {
			downloadStreamCode = "720p";
		} else if ("flv_1080p".equals(streamCode)) {
			downloadStreamCode = "1080p";
		}
		action.append(downloadStreamCode);
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// setFlags replaces all flags with CLEAR_TASK alone, so no NEW_TASK is added here.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.setData(Uri.parse(action.toString()));
			context.startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			e.printStackTrace();
			LeToast.show(R.string.jump_out_app_missing);
		}
	}

	/**
	 * 自动升级
	 * 
	 * @param context
	 */
	public static void jumpToUpgrade(Context context) {
		try {
			ComponentName component = new ComponentName("com.letv.android.ota",
					"com.letv.android.ota.LeSystemUpgrade");
			Intent intent = new Intent();
			intent.setComponent(component);
			// A non-Activity context also gets NEW_TASK and the launcher category.
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
			}
			context.startActivity(intent);
		} catch (Exception e) {

		}
	}

}
