/*
 * Helpers for the push link to a paired device. sendLaunchPlay converts a ChannelInfo into a
 * PushChannelInfo tree and wraps it in a SendMessageModel marked LAUNCHER_PLAY. It then serialises
 * that with fastjson and sends it through PushClient to the package, client and session stored in
 * PushUserInfo. The device label and the connection flag come from the same PushUserInfo singleton
 * and feed DragFloatController's banner.
 */
package com.letv.android.letvlive.push.launch;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.Stream;
import com.letv.android.letvlive.push.model.PushPackageInfo.DeviceType;
import com.letv.android.letvlive.push.model.SendMessageModel.OperationType;
import com.letv.android.letvlive.push.model.PushChannelInfo;
import com.letv.android.letvlive.push.model.PushStream;
import com.letv.android.letvlive.push.model.PushUserInfo;
import com.letv.android.letvlive.push.model.SendMessageModel;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.log.Logger;
import com.letv.push.callback.ResultFilter;
import com.letv.push.client.PushClient;

import java.util.ArrayList;
import java.util.List;

public final class PushUtils {
    private static String appKeyName = "app_key";
    private static String userTag = "PUSH_USER";
    private static String logTag = "PUSHUTILS_TAG";
    private static Logger logger = new Logger(logTag);

    /**
     * Returns null for null input. Otherwise it copies the channel fields, the current and next
     * program only when present, and the first stream, sets danmu on, and recurses into any branch
     * channels. The streams list must hold at least one entry, because get(0) fails on an empty
     * list.
     */
    private static PushChannelInfo toPushChannelInfo(ChannelInfo channelInfo) {
        if (channelInfo == null) {
            return null;
        }

        PushChannelInfo pushchannelInfo = new PushChannelInfo();
        // 频道信息
        pushchannelInfo.setChannelId(channelInfo.channelId);
        pushchannelInfo.setChannelName(channelInfo.channelName);
        pushchannelInfo.setChannelPic(channelInfo.channelPic);
        pushchannelInfo.setIsPay(channelInfo.isPay);
        pushchannelInfo.setChannelType(channelInfo.type);

        // 播放节目信息
        if (channelInfo.cur != null) {
            pushchannelInfo.setCurrentPlayTime(channelInfo.cur.playTime);
            pushchannelInfo.setCurrentProgramTitle(channelInfo.cur.title);
            pushchannelInfo.setPlayStatus(channelInfo.cur.status);
        }
        if(channelInfo.next != null){
            pushchannelInfo.setNextPlayTime(channelInfo.next.playTime);
            pushchannelInfo.setNextProgramTitle(channelInfo.next.title);
        }
        //弹幕默认全部打开
        pushchannelInfo.setIsOpenDammu(true);
        
        // 第0条流信息
        Stream firstStream = channelInfo.streams.get(0);
        PushStream pushStream = new PushStream();
        pushStream.setRateType(firstStream.rateType);
        pushStream.setStreamUrl(firstStream.streamUrl);
        pushStream.setCode(firstStream.code);
        pushStream.setName(firstStream.name);
        pushStream.setOrder(firstStream.order);
        pushchannelInfo.setStreamCode(pushStream);

        // 设置多流信息
        if(channelInfo.getMultiProgram() != null){
            List<PushChannelInfo> mutilStreamPrograms = new ArrayList<PushChannelInfo>();
            List<ChannelInfo> branches = channelInfo.getMultiProgram().getBranches();
            // Each branch goes through the same conversion, so a channel with two branches gets a
            // two-entry list, each entry with its own stream and possibly its own nested branches.
            // A null branch becomes a null entry.
            for(int i = 0;i<branches.size();i++){
                PushChannelInfo mutilPushChannelInfo = toPushChannelInfo(branches.get(i));
                mutilStreamPrograms.add(mutilPushChannelInfo);
            }
            pushchannelInfo.setMutilStreamPrograms(mutilStreamPrograms);
        }
        return pushchannelInfo;
    }

    /**
     * Gives a label only for a TV device: the TV type string, a space, then the device name, for
     * example "TV Bedroom". Otherwise, including when there is no package info, it returns "",
     * which updateTip treats as "keep the default text".
     */
    public static String getDeviceLabel(Activity activity) {
        if (PushUserInfo.getInstance().getPackageInfo() == null) {
            return "";
        } else if (PushUserInfo.getInstance().getPackageInfo().getDeviceType() == DeviceType.TV) {
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getResources().getString(R.string.push_device_type_tv)).append(" ")
                    .append(PushUserInfo.getInstance().getPackageInfo().getDeviceName());
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Does nothing for a null channel. With no package info it sends nothing, and it shows the
     * not-connected toast only if the connected flag is also false. Otherwise it sends to the
     * stored package, client and session, and the caller's resultFilter receives the outcome.
     */
    public static void sendLaunchPlay(Context context, ChannelInfo channelInfo, ResultFilter resultFilter) {
        if (channelInfo != null) {
            PushChannelInfo pushChannelInfo = toPushChannelInfo(channelInfo);
            OperationType operationType = OperationType.LAUNCHER_PLAY;
            SendMessageModel sendMessageModel = new SendMessageModel();
            sendMessageModel.setMessage(pushChannelInfo);
            sendMessageModel.setPushType(operationType);
            // The message string is built before package info is checked, so it is built even when
            // nothing is sent.
            String messageStr = JSON.toJSONString(sendMessageModel);
            if (PushUserInfo.getInstance().getPackageInfo() == null) {
                if (!PushUserInfo.getInstance().isConnected()) {
                    LeToast.show(R.string.push_not_connect);
                }
            } else {
                PushClient.getInstance(context).sendMessage(
                        context,
                        messageStr,
                        PushUserInfo.getInstance().getPackageInfo().getPackageName(),
                        PushUserInfo.getInstance().getPackageInfo().getClientId(),
                        PushUserInfo.getInstance().getPackageInfo().getSessionId(),
                        resultFilter);
            }
        }
    }

    public static boolean isUserConnected() {
        return PushUserInfo.getInstance().isConnected();
    }
}
