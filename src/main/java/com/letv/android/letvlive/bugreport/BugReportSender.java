/*
 * Packages a user's feedback into a BugParcel and broadcasts it as an Intent through the
 * application context. The constructor only stores the eight values, and send() does all the work
 * at call time. It builds a timestamp, a title from string resources and device data, and one
 * description string that joins the content, sender, extra info, creation time and app version.
 * That description goes out twice, inside the parcel and as its own extra, next to the two log
 * paths from AppInfo.
 */
package com.letv.android.letvlive.bugreport;

import android.content.Intent;

import com.letv.android.letvlive.R;
import com.letv.bugpostbox.BugParcel;
import com.letv.mobile.core.config.AppInfo;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.mobile.core.util.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 内部工具类<br>
 * 用于提交故障
 */
public final class BugReportSender {

    private final String process;
    private final String deviceInfo;
    private final String content;
    /**
     * Raw map passed to the parcel as is; its key and value types are not checked here.
     */
    private final HashMap attachments;
    private final String screenshotPath;
    private final String sender;
    private final String extraInfo;
    private final String createTime;

    /**
     * @param process
     *            进程名
     * @param deviceInfo
     *            设备信息
     * @param content
     *            用户反馈信息
     * @param attachments
     *            标记文件
     * @param screenshot
     *            截图路径
     * @param sender
     *            发送者信息
     * @param extraInfo
     *            extra info
     * @param createTime
     *            创建时间
     */
    public BugReportSender(final String process, final String deviceInfo, final String content,
            final HashMap attachments, final String screenshot, final String sender,
            final String extraInfo, final String createTime) {
        this.process = process;
        this.deviceInfo = deviceInfo;
        this.content = content;
        this.attachments = attachments;
        this.screenshotPath = screenshot;
        this.sender = sender;
        this.extraInfo = extraInfo;
        this.createTime = createTime;
    }

    public final void send() {
        BugParcel bugParcel = new BugParcel();
        // Two formatters applied to the same Date give one "yyyy-MM-dd HH:mm:ss" string, so the
        // date and time parts always come from a single instant.
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        bugParcel.setTime(dataFormat.format(date) + " " + timeFormat.format(date));
        bugParcel.setProcessName(process);// process name
        bugParcel.setType("SUGGESTIONS");
        bugParcel.setClassName("");
        // The submit_feedback format is filled with the version_name resource, the caller's device
        // info and the device signature. The result heads the description and is also used as the
        // parcel's stack text.
        String title = AppContext.getContext().getString(R.string.submit_feedback, AppContext.getContext().getString(R.string.version_name), deviceInfo,
                DeviceUtils.getDeviceSignature());
        StringBuilder sb = new StringBuilder();
        sb.append(title).append("\r\n").append(
                AppContext.getContext().getString(R.string.user_suggestion))
                .append(" : ").append(content).append("\r\nFrom : ")
                .append(sender).append(", Extra Info = ").append(extraInfo)
                .append(", Create Time = ").append(createTime)
                .append(", app version = ")
                .append(DeviceUtils.getVersionName(AppContext.getContext()));
        bugParcel.setDescription(sb.toString());
        bugParcel.setStack(title);
        bugParcel.setAttachments(attachments);// fileattachment
        // When StringUtils2 reports the path empty, the parcel gets "" instead. The same value
        // fills both the screenshot and the image path.
        bugParcel.setScreenshotPath(StringUtils2.isEmpty(screenshotPath) ? "" : screenshotPath);// screenshot
        bugParcel.setImagePath(StringUtils2.isEmpty(screenshotPath) ? "" : screenshotPath);// screenshot

        // The report leaves through sendBroadcast, so any receiver registered for this action gets
        // it. isoffline and compressed are false, and the timestamp extra is left empty.
        Intent bugIntent = new Intent("letv.intent.action.bugreceiver.EXCEPTION_HAPPEN");
        bugIntent.putExtra("isoffline", false);
        bugIntent.putExtra("manualbug", bugParcel);
        bugIntent.putExtra("timestamp", "");
        bugIntent.putExtra("type", "USER_SUBMIT");
        bugIntent.putExtra("process", process);
        bugIntent.putExtra("description", sb.toString());
        bugIntent.putExtra("compressed", false);
        // The main and the extra log directory from AppInfo go in together as one String array
        // under log_path.
        String[] path = {AppInfo.getLogPath(), AppInfo.getExtraLogPath()};
        bugIntent.putExtra("log_path", path);
        AppContext.getContext().sendBroadcast(bugIntent);
    }
}
