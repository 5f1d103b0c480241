package com.letv.push.client;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.a.g;
import com.letv.push.callback.PushSession;
import com.letv.push.callback.ResultFilter;
import com.letv.push.callback.SendTask;
import com.letv.push.connection.PacketCodec;
import com.letv.push.proto.PushMessage;
import com.letv.push.proto.PushPacket;
import com.letv.push.http.common.HttpAsyncThreadPool;
import com.letv.push.status.PushConfig;
import com.letv.push.status.ResultCode;
import com.letv.push.util.PushServiceHelper;
import com.letv.push.util.StringUtils2;

public final class MessageSender {

    public final Context context;

    public MessageSender(Context context) {
        this.context = context;
    }

    public static void buildAndSend(Context context, final String text, final String title,
            final String customId, final int toSessionId, ResultFilter pushResultFilter) {
        // Without a filter there is nowhere to report results, so nothing is sent.
        if (pushResultFilter == null) {
            return;
        }

        final ResultFilter resultFilter = pushResultFilter;
        // 验证消息是否为空
        if (StringUtils2.isEmpty(text)) {
            resultFilter.shouldAccept(ResultCode.SEND_MSG_EMPTY.getCode());
            return;
        }
        final byte[] body = PacketCodec.buildLocalMessage(PushConfig.value, PushConfig.value,
                customId,
                title,
                g.a(text),
                PushConfig.value);
        // 设置pack
        final PushPacket packet = new PushPacket(body.length, toSessionId);
        final PushMessage message = new PushMessage();
        message.packet = packet;
        message.body = body;
        PushServiceHelper.logger.debug("buildProtocolToStr:" + JSON.toJSONString(message));
        // The session ties the filter to the callback binder that the service will call back on.
        final PushSession sender = new PushSession(context, pushResultFilter);
        // Sending runs on the shared pool, off the calling thread, because sendPush is a blocking
        // binder call.
        new SendTask(sender).executeOnExecutor(HttpAsyncThreadPool.getThreadPoolInstance(),
                message);
    }
}
