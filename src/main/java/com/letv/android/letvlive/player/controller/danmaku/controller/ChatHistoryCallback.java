/*
 * Receives the reply to the chat history request made in enterChatRoom. When the call succeeds
 * with data, it passes the history info to DanmakuViewController.connectChatServer, together with
 * the token and room number captured when the request was made.
 */
package com.letv.android.letvlive.player.controller.danmaku.controller;

import com.letv.android.letvlive.model.ChatHistoryInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;

final class ChatHistoryCallback implements TaskCallBack {
    final DanmakuViewController controller;
    final int requestToken;
    final String chatRoomNum;

    ChatHistoryCallback(DanmakuViewController danmakuViewController, int i, String str) {
        this.controller = danmakuViewController;
        this.requestToken = i;
        this.chatRoomNum = str;
    }

    @Override
    public final void callback(int i, String str, String str2, Object obj) {
        // A nonzero status or a null result ends here without any action. Only status 0 with a
        // CommonResponse carrying non-null data goes on to connect.
        if (i == 0 && obj != null) {
            CommonResponse commonResponse = (CommonResponse) obj;
            if (commonResponse != null) {
                ChatHistoryInfo chatHistoryInfo = (ChatHistoryInfo) commonResponse.getData();
                if (chatHistoryInfo != null) {
                    DanmakuViewController.connectChatServer(this.controller, chatHistoryInfo, this.requestToken, this.chatRoomNum);
                }
            }
        }
    }
}
