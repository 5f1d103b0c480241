/*
 * Builds a local push message and queues it for sending: the text is wrapped with title, custom id
 * and PushConfig values into a body, paired with a PushPacket header holding the body length and
 * target session id, and handed to a SendTask on a shared thread pool. Results, including
 * validation failures, go to the given ResultFilter.
 */
package com.letv.push.client;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.ByteString;
import com.letv.push.callback.PushSession;
import com.letv.push.callback.ResultFilter;
import com.letv.push.callback.SendTask;
import com.letv.push.connection.PacketCodec;
import com.letv.push.proto.OutgoingMessage;
import com.letv.push.proto.PushPacket;
import com.letv.commonplayer.http.cache.CacheThreadPool;
import com.letv.push.status.PushConfig;
import com.letv.push.status.ResultCode;
import com.letv.push.util.PushServiceHelper;
import com.letv.mobile.core.util.StringUtils2;

public final class MessageSender {

    public final Context context;

    public MessageSender(Context context) {
        this.context = context;
    }

    public static void buildAndSend(Context context, final String text, final String title,
            final String customId, final int toSessionId, ResultFilter pushResultFilter) {
        // Without a filter no result could be reported, so the call returns without sending.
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
                ByteString.copyFromUtf8(text),
                PushConfig.value);
        // 设置pack
        final PushPacket packet = new PushPacket(body.length, toSessionId);
        final OutgoingMessage message = new OutgoingMessage();
        message.packet = packet;
        message.body = body;
        PushServiceHelper.logger.debug("buildProtocolToStr:" + JSON.toJSONString(message));
        final PushSession sender = new PushSession(context, pushResultFilter);
        new SendTask(sender).executeOnExecutor(CacheThreadPool.getThreadPoolInstance(),
                message);
    }
}
