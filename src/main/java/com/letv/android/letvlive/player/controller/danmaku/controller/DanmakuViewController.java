/*
 * Runs the live player's danmaku overlay for a list of channels. The toggle view from
 * createToggleView flips DanmakuStatusUtils' open flag. enterChatRoom then requests chat history,
 * and its callback calls connectChatServer to open a ChatBridge connection. JSON strings passed to
 * onError are parsed into DanmakuMessages and handed to the BarrageEngine. leaveChatRoom
 * disconnects, hides the views and releases the engine; it runs on release, hide, destroy and a
 * change of channel index. createToggleView and getFloatButton must run before the other
 * callbacks, which use the views they build without null checks.
 */
package com.letv.android.letvlive.player.controller.danmaku.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.http.ChatHistoryRequest;
import com.letv.android.letvlive.http.RoomVersionParameter;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.model.ChatHistoryInfo;
import com.letv.android.letvlive.model.ChatMessage;
import com.letv.android.letvlive.model.ChatUser;
import com.letv.android.letvlive.player.controller.PlayerControllerBase;
import com.letv.android.letvlive.player.controller.danmaku.engine.BarrageEngine;
import com.letv.android.letvlive.player.controller.danmaku.engine.DanmakuSendController;
import com.letv.android.letvlive.player.controller.danmaku.engine.DanmakuStatusUtils;
import com.letv.android.letvlive.player.controller.danmaku.engine.DanmakuUtils;
import com.letv.android.letvlive.player.controller.danmaku.engine.SendListener;
import com.letv.android.letvlive.player.controller.danmaku.model.DanmakuMessage;
import com.letv.android.letvlive.player.controller.danmaku.view.DanmakuEditCallback;
import com.letv.android.letvlive.player.controller.danmaku.view.DanmakuEditLayout;
import com.letv.android.letvlive.player.stream.ChannelHelper;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.chat.bridge.ChatBridge;
import com.letv.chat.config.ChatConfig;
import com.letv.chat.listener.ChatListener;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.tracker.enums.EventType;

import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONException;
import org.json.JSONObject;
import com.letv.mobile.core.util.DeviceUtils;

public final class DanmakuViewController extends PlayerControllerBase implements SendListener, ChatListener {
    // bumped on every toggle so that late chat history responses are ignored
    static int requestToken = 0;
    final Activity activity;
    final ChatBridge chatClient;
    /**
     * Package-visible so DanmakuEditListener can set pending text and send. It is built with the
     * edit layout and the same BarrageEngine that onError feeds.
     */
    DanmakuSendController sendController;
    /**
     * Starts as GONE. DanmakuEditButtonListener shows it, and DanmakuEditListener.dismiss or
     * isOverlayVisible hide it again.
     */
    DanmakuEditLayout editLayout;
    private RelativeLayout danmakuLayout;
    /**
     * Stays null until getFloatButton first creates it.
     */
    private ImageView danmakuButton;
    private DanmakuView danmakuView;
    private BarrageEngine danmakuManager;
    /**
     * Set by createToggleView; onSwitchChanged shows it only for channels that have a chat room.
     */
    private RelativeLayout container;
    private TextView toggleButton;
    private ImageView statusIcon;
    private final List<ChannelInfo> channels;
    private final String tag = "DanmakuViewController";
    private int channelIndex;
    /**
     * Null until onChannelChanged runs. After that it takes precedence over
     * channels.get(channelIndex) in currentChannel().
     */
    private ChannelInfo channel;
    private String chatRoomNum;
    /**
     * Created as a field initialiser, which runs before the constructor body, so it already exists
     * when setCallback is called.
     */
    private DanmakuEditCallback editListener = new DanmakuEditListener(this);

    /**
     * Builds only the parts that need no toggle or float views. The list and index decide the
     * initial channel through currentChannel().
     */
    public DanmakuViewController(Activity activity, List<ChannelInfo> list, int i) {
        this.activity = activity;
        this.channels = list;
        this.channelIndex = i;
        this.chatClient = new ChatBridge(this);
        this.editLayout = new DanmakuEditLayout(activity);
        this.editLayout.setVisibility(View.GONE);
        this.editLayout.setCallback(this.editListener);
        // danmakuLayout is still null here, so inflate gets no parent and returns the layout's own
        // root, cast to RelativeLayout.
        this.danmakuLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.view_live_danmaku, this.danmakuLayout);
        this.danmakuView = (DanmakuView) this.danmakuLayout.findViewById(R.id.danmaku_view);
        this.danmakuManager = new BarrageEngine(activity);
        this.sendController = new DanmakuSendController(activity, this.editLayout, this.danmakuManager);
        this.sendController.setListener(this);
    }

    // The server address comes as scheme://ip:port; connect only if no toggle happened since the request.
    static void connectChatServer(DanmakuViewController controller, ChatHistoryInfo info, int token, String roomNum) {
        String server = info.getServer();
        if (!StringUtils2.isBlank(server) && token == requestToken) {
            String[] split = server.split("//");
            if (split != null && split.length > 1) {
                String[] hostPort = split[1].split(":");
                if (hostPort != null && hostPort.length > 1) {
                    String ip = hostPort[0];
                    // Any text after a second colon is ignored. A non-numeric port makes parseInt
                    // throw NumberFormatException out of this method.
                    int port = Integer.parseInt(hostPort[1]);
                    Logger.debug("DanmakuViewController", "mChatIOCallback connect:ip," + ip + ",port:" + port);
                    String deviceId = DeviceUtils.getDeviceKey();
                    controller.chatClient.sendMessage(ip, port, roomNum, ChatConfig.STATE_CLOSED, deviceId);
                }
            }
        }
    }

    /**
     * Before any onChannelChanged call it reads channels.get(channelIndex), which throws if the
     * index is outside the list.
     */
    final ChannelInfo currentChannel() {
        return this.channel == null ? this.channels.get(this.channelIndex) : this.channel;
    }

    /**
     * Treats i as a channel index. When it differs from the stored one, the chat room is left
     * before channelIndex is updated; the same index changes nothing. The channel field is not
     * cleared, so a channel set earlier still wins in currentChannel().
     */
    @Override
    public final void onStateChanged(int i) {
        currentChannel();
        if (i != this.channelIndex) {
            leaveChatRoom();
            this.channelIndex = i;
        }
    }

    /**
     * Draft text is cleared so input typed under the previous channel is not kept.
     */
    @Override
    public final void onChannelChanged(ChannelInfo channelInfo) {
        this.channel = channelInfo;
        this.editLayout.clearText();
    }

    @Override
    public final void onMessage(String str) {
        this.chatRoomNum = str;
    }

    /**
     * Always returns false. Its only effect is hiding the float button while a chat-room channel
     * has danmaku open.
     */
    @Override
    public final boolean isActive() {
        if (ChannelHelper.hasChatRoom(currentChannel()) && DanmakuStatusUtils.isDanmakuOpen()) {
            this.danmakuButton.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public final boolean onSwitchChanged(boolean z) {
        // This uses the channel from onChannelChanged, with the fallback to the list.
        if (ChannelHelper.hasChatRoom(currentChannel())) {
            this.container.setVisibility(View.VISIBLE);
        } else {
            this.container.setVisibility(View.GONE);
        }
        // Enter or leave is decided again from the channel and the global flag, so switching to a
        // channel without a chat room also disconnects. enterChatRoom(false) leaves the float
        // button as it is.
        if (ChannelHelper.hasChatRoom(currentChannel()) && DanmakuStatusUtils.isDanmakuOpen()) {
            enterChatRoom(false);
        } else {
            leaveChatRoom();
        }
        // A visible edit layout gets its keyboard back after the switch.
        if (this.editLayout.getVisibility() == View.VISIBLE) {
            this.editLayout.showKeyboard();
        }
        return false;
    }

    /**
     * Requests chat history only when ChatBridge is not already connected; the view updates below
     * run either way. z says whether the float button is also shown and kept by the overlay
     * manager, as the toggle tap does with true.
     */
    final void enterChatRoom(boolean z) {
        if (!ChatBridge.isConnected()) {
            Activity activity = this.activity;
            String str = currentChannel().cur.chatRoomNum;
            int i = requestToken;
            // The request sends the room number with a fixed "2.0" version parameter.
            // ChatHistoryCallback handles the reply and compares the token captured above.
            new ChatHistoryRequest(activity, new ChatHistoryCallback(this, i, str)).execute(new RoomVersionParameter(str, "2.0").combineParams(), false);
        }
        this.toggleButton.setBackground(this.activity.getResources().getDrawable(R.drawable.u_btn_danmaku_on));
        this.statusIcon.setVisibility(View.VISIBLE);
        this.danmakuLayout.setVisibility(View.VISIBLE);
        this.danmakuManager.setDanmakuView(this.danmakuView);
        // setDanmakuView comes first, so prepare runs against the view the engine draws into.
        this.danmakuManager.prepare();
        if (z) {
            this.danmakuButton.setVisibility(View.VISIBLE);
            getOverlayManager().showOnlyRelated(this.danmakuButton);
        }
    }

    /**
     * Parses one chat message JSON string with color, position, addtime, message and a nested user
     * object, and forwards it to the BarrageEngine unless the sender is the logged-in user. A
     * missing key or wrong type raises JSONException, which is logged and drops the message.
     */
    @Override
    public final void onError(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setColor(jSONObject.getString("color"));
            chatMessage.setPosition(jSONObject.getString("position"));
            chatMessage.setAddtime(jSONObject.getLong("addtime"));
            str = jSONObject.getString("message");
            if (StringUtils2.isEmpty(str)) {
                str = "";
            } else {
                // For example, "a &lt;b&gt; &quot;c&quot;" becomes a <b> "c". The patterns contain
                // no regex metacharacters, so replaceAll matches them literally.
                if (str.contains("&lt;")) {
                    str = str.replaceAll("&lt;", "<");
                }
                if (str.contains("&gt;")) {
                    str = str.replaceAll("&gt;", ">");
                }
                if (str.contains("&quot;")) {
                    str = str.replaceAll("&quot;", "\"");
                }
                // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
                if (str.contains("&amp;")) {
                    str = str.replaceAll("&amp;", "&");
                }
            }
            chatMessage.setMessage(str);
            JSONObject jSONObject2 = (JSONObject) jSONObject.get("user");
            ChatUser chatUser = new ChatUser();
            chatUser.setIcon(jSONObject2.getString("icon"));
            chatUser.setNickname(jSONObject2.getString("nickname"));
            chatUser.setUid(jSONObject2.getString("uid"));
            chatUser.setVip(jSONObject2.getInt("vip"));
            chatUser.setRole(jSONObject2.getInt("role"));
            chatMessage.setUser(chatUser);
            ChatUser user = chatMessage.getUser();
            // messages sent by the logged-in user are not shown again
            if (user != null && user.getUid() != null && !user.getUid().equals(LoginManager.getUid())) {
                BarrageEngine barrageEngine = this.danmakuManager;
                DanmakuMessage danmakuMessage = new DanmakuMessage();
                danmakuMessage.content = chatMessage.getMessage();
                // A blank color falls back to DanmakuUtils' default font color, turned into a
                // string.
                danmakuMessage.color = TextUtils.isEmpty(chatMessage.getColor()) ? String.valueOf(DanmakuUtils.getDefaultFontColor()) : chatMessage.getColor();
                // Position is kept only when it is exactly "1", "2", "3" or "4"; anything else,
                // including blank, "0" or "5", becomes type 4. For example, "2" gives 2 and "top"
                // gives 4.
                danmakuMessage.type = (TextUtils.isEmpty(chatMessage.getPosition()) || !(chatMessage.getPosition().equals("1") || chatMessage.getPosition().equals("2") || chatMessage.getPosition().equals("3") || chatMessage.getPosition().equals("4"))) ? 4 : Integer.valueOf(chatMessage.getPosition()).intValue();
                // The JSON's font is not read above; the size falls back to
                // DanmakuUtils.getFontSize() whenever getFont() is empty.
                danmakuMessage.fontSize = TextUtils.isEmpty(chatMessage.getFont()) ? DanmakuUtils.getFontSize() : chatMessage.getFont();
                danmakuMessage.contentType = "txt";
                danmakuMessage.userId = chatMessage.getUser().getUid();
                danmakuMessage.vip = chatMessage.getUser().getVip();
                // userInfo is filled only if DanmakuMessage already provides the object; this code
                // never creates one.
                if (danmakuMessage.userInfo != null) {
                    danmakuMessage.userInfo.role = chatMessage.getUser().getRole();
                    danmakuMessage.userInfo.nickname = chatMessage.getUser().getNickname();
                    danmakuMessage.userInfo.icon = chatMessage.getUser().getIcon();
                }
                barrageEngine.sendDanmaku(danmakuMessage);
            }
        } catch (JSONException e) {
            Logger.error(this.tag, "onRecevieChatMsg：updateChat exception = " + e.getMessage());
        }
    }

    /**
     * Reports an exposure event whenever the current channel has a chat room. It shows the float
     * button only when danmaku is also open, and always returns false.
     */
    @Override
    public final boolean isShowing() {
        ChannelInfo currentChannel = currentChannel();
        if (ChannelHelper.hasChatRoom(currentChannel)) {
            AgnesUtil.reportEventWithArgs("10.1.3", EventType.Expose, TrackerKey.LetvLiveTrackerKey_LiveID, currentChannel().channelId, TrackerKey.LetvLiveTrackerKey_PName, currentChannel().channelName, TrackerKey.LetvLiveTrackerKey_CID, currentChannel().getReportCid());
        }
        if (ChannelHelper.hasChatRoom(currentChannel) && DanmakuStatusUtils.isDanmakuOpen()) {
            this.danmakuButton.setVisibility(View.VISIBLE);
            getOverlayManager().showOnlyRelated(this.danmakuButton);
        }
        return false;
    }

    /**
     * Needs getFloatButton to have run, since danmakuButton is used without a null check.
     */
    @Override
    public final boolean isLocked() {
        this.danmakuButton.setVisibility(View.GONE);
        return false;
    }

    /**
     * Reverses enterChatRoom: it disconnects ChatBridge and resets the toggle, status icon, float
     * button and danmaku layout, then releases the engine. requestToken is left unchanged, so only
     * a toggle tap, not this call, stops a pending history reply from connecting.
     */
    final void leaveChatRoom() {
        ChatBridge.disconnect();
        this.toggleButton.setBackground(this.activity.getResources().getDrawable(R.drawable.u_btn_danmaku_off));
        this.statusIcon.setVisibility(View.GONE);
        this.danmakuButton.setVisibility(View.GONE);
        this.danmakuLayout.setVisibility(View.GONE);
        this.danmakuManager.release();
    }

    /**
     * release, onHide and onDestroy all end in leaveChatRoom, so the connection and engine are
     * released however the player goes away.
     */
    @Override
    public final void release() {
        leaveChatRoom();
    }

    @Override
    public final void onHide() {
        leaveChatRoom();
    }

    @Override
    public final void onDestroy() {
        leaveChatRoom();
    }

    /**
     * Builds the button once and returns the same instance afterwards. It starts hidden, and a tap
     * opens the edit layout through DanmakuEditButtonListener.
     */
    public final View getFloatButton() {
        if (this.danmakuButton != null) {
            return this.danmakuButton;
        }
        this.danmakuButton = new ImageView(this.activity);
        this.danmakuButton.setBackground(this.activity.getResources().getDrawable(R.drawable.u_btn_danmaku_edit));
        this.danmakuButton.setVisibility(View.GONE);
        this.danmakuButton.setOnClickListener(new DanmakuEditButtonListener(this));
        return this.danmakuButton;
    }

    /**
     * Inflates a new container on every call and replaces the container, toggleButton and
     * statusIcon fields. The container shows only for chat-room channels. The status icon needs
     * both a chat room and the open flag, while the toggle background follows the open flag alone.
     */
    @SuppressLint({"InflateParams"})
    public final View createToggleView() {
        this.container = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.view_live_danmaku_chat_toggle, null);
        this.toggleButton = (TextView) this.container.findViewById(R.id.btn_danmaku_toggle);
        this.statusIcon = (ImageView) this.container.findViewById(R.id.iv_danmaku_switch);
        this.statusIcon.setVisibility((ChannelHelper.hasChatRoom(currentChannel()) && DanmakuStatusUtils.isDanmakuOpen()) ? View.VISIBLE : View.GONE);
        this.container.setVisibility(ChannelHelper.hasChatRoom(currentChannel()) ? View.VISIBLE : View.GONE);
        this.toggleButton.setBackground(DanmakuStatusUtils.isDanmakuOpen() ? this.activity.getResources().getDrawable(R.drawable.u_btn_danmaku_on) : this.activity.getResources().getDrawable(R.drawable.u_btn_danmaku_off));
        this.toggleButton.setVisibility(View.VISIBLE);
        this.toggleButton.setOnClickListener(new DanmakuToggleClickListener(this));
        return this.container;
    }

    /**
     * Sets the layout's visibility from the global open flag each time it is fetched.
     */
    public final View getDanmakuLayout() {
        this.danmakuLayout.setVisibility(DanmakuStatusUtils.isDanmakuOpen() ? View.VISIBLE : View.GONE);
        return this.danmakuLayout;
    }

    public final View getEditLayout() {
        return this.editLayout;
    }

    /**
     * Returns true only after closing a visible edit layout, hiding the keyboard first and then
     * the view. Returns false, with nothing changed, when the layout was already hidden.
     */
    @Override
    public final boolean isOverlayVisible() {
        if (this.editLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        this.editLayout.hideKeyboard();
        this.editLayout.setVisibility(View.GONE);
        return true;
    }
}
