/*
 * Singleton that owns the chat connection lifecycle. connect stores the server and room settings,
 * then starts a one-thread scheduler that runs ConnectTask 30 s after each previous run ends. Each
 * run calls openConnection, which builds a new Netty bootstrap, connects, sends the join request
 * and blocks until the channel closes, so a dropped connection is retried 30 s later.
 * ChatChannelHandler calls startHeartbeat, onJoinAck, getRoomId and getListener from the channel's
 * event loop. disconnect shuts the scheduler down and closes the channel, ending the cycle.
 */
package com.letv.chat.client;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.util.concurrent.ScheduledFuture;

import com.letv.chat.codec.ChatBootstrap;
import com.letv.chat.codec.HeaderCodec;
import com.letv.chat.config.ChatConfig;
import com.letv.chat.listener.ChatListener;
import com.letv.chat.protocol.Header;
import com.letv.chat.protocol.JoinChatAckModel;
import com.letv.chat.protocol.JoinChatModel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 聊天客户端
 *
 */

public final class ChatClient {

  private static ChatClient instance = null;
  /**
   * 配置存储
   */

    /*
     * socke服务器地址
     */
  private String host;


  /*
   * **端口
   */

  private int port;

  /*
   * 房间id
   */
  public String roomId;


  /*
   * 客户端版本号
   */

  private String clientVersion;
  private int chatType;

  public Channel channel;
  private EventLoopGroup eventGroup;
  Bootstrap bootstrap;
  /**
   * Guarded by this. connect sets it and only disconnect clears it, so a second connect starts no
   * new scheduler until disconnect has run.
   */
  private boolean connecting = false;
  private ScheduledExecutorService scheduler;
  /**
   * Volatile because startHeartbeat can run on different event loop threads, one per attempt's
   * group.
   */
  public volatile ScheduledFuture<?> heartbeatFuture;
  public ChatListener listener;

  public static synchronized ChatClient getInstance() {
    if (instance == null) {
      instance = new ChatClient();
    }
    return instance;
  }

  /**
   * Schedules HeartbeatTask on ctx's executor: first run now, then every 50,000 ms (50 s). Each
   * call cancels and replaces heartbeatFuture.
   */
  public void startHeartbeat(ChannelHandlerContext ctx) {
    // cancel(false) lets a heartbeat run already in progress finish rather than interrupting it.
    if (this.heartbeatFuture != null) this.heartbeatFuture.cancel(false);
    this.heartbeatFuture =
        ctx.executor().scheduleAtFixedRate(
            new HeartbeatTask(this,ctx), 0, 50000, TimeUnit.MILLISECONDS);
  }


  /**
   * Passes the ack's msg text to listener.onMessage whatever its code. A null ack or a null
   * listener means nothing happens.
   */
  public void onJoinAck(JoinChatAckModel ackModel) {
    if (ackModel != null && this.listener != null) {
      this.listener.onMessage(ackModel.getMsg());
      if (ackModel.getCode() != ChatConfig.SUCCESS_CODE) ;
    }
  }

  public void connect(String ip, int port, int chatType, String version, String roomId,
                      ChatListener listener) {
    ChatConfig.logger.info("startConnection");
    this.host = ip;
    this.port = port;
    this.chatType = chatType;
    this.clientVersion = version;
    this.roomId = roomId;
    // These fields are written before the connecting check. A repeat call made while already
    // connecting still replaces them, and the next openConnection run reads the new values.
    this.listener = listener;

    synchronized (this) {
      if (connecting) {
        ChatConfig.logger.debug("is in connecting");
        return;
      }
      connecting = true;
      ChatConfig.logger.debug("start connect to server");
    }
    // A scheduler left over from an earlier connect is shut down before the new one is created.
    if (scheduler != null) {
      scheduler.shutdown();
    }
    scheduler = Executors.newScheduledThreadPool(1);
    // Because the delay is fixed, a connection that lasts ten minutes is retried 30 s after it
    // closes, not on a fixed clock. The first run starts immediately.
    scheduler.scheduleWithFixedDelay(new ConnectTask(this), 0, 30, TimeUnit.SECONDS);
  }

  public void openConnection() {
    try {
      ChatConfig.logger.debug("doConnection");
      // A channel still open from an earlier run is closed before the new bootstrap is built.
      if (channel != null && channel.isOpen()) {
        ChatConfig.logger.debug("close old channel");
        channel.close();
      }

      // A fresh event loop group is made for every attempt, and the finally block shuts it down
      // when the attempt ends.
      eventGroup = new io.netty.channel.nio.NioEventLoopGroup();
      bootstrap = new Bootstrap();
      ChatBootstrap.configureBootstrap(bootstrap, eventGroup);


      // Start the client.
      channel = bootstrap.connect(this.host,
          this.port).sync().channel();
      if (channel != null && channel.isActive()) {
        // roomId must be a decimal string; otherwise parseInt throws NumberFormatException, which
        // the catch below logs.
        int joinRoomId = Integer.parseInt(roomId);
        ChatConfig.logger.debug("sendJoinChatReq:roomId:" + joinRoomId);
        JoinChatModel chatReq = new JoinChatModel();
        chatReq.setcType(chatType);
        chatReq.setcVersion(clientVersion);
        chatReq.setRoomId(joinRoomId);

        Header head = new Header();
        // Cmd 261 frames the join request. ChatChannelHandler handles the 262 join ack that
        // answers it.
        head.setCmd((short) 261);

        byte[] head_bytes = HeaderCodec.encodeMessage(head, chatReq);
        channel.writeAndFlush(head_bytes);
      }


      // Wait until the connection is closed.
      ChatConfig.logger.info("closefuture sync start");
      // Blocks the single scheduler thread until the channel closes, so ConnectTask runs never
      // overlap.
      channel.closeFuture().sync();
      ChatConfig.logger.debug("closefuture sync finish");
    } catch (Exception e) {
      e.printStackTrace();
      ChatConfig.logger.error("doConnection exception:" + e.toString());
    } finally {
      // Runs after success, a failed connect or an interruption alike, and releases the group's
      // event loop threads.
      if (eventGroup != null) {
        eventGroup.shutdownGracefully();
        ChatConfig.logger.debug("finally shutdown");
      }
    }
  }

  /**
   * Clearing connecting lets a later connect start again. Shutting down the scheduler cancels the
   * pending periodic ConnectTask, and closing the channel ends a blocked openConnection.
   */
  public void disconnect() {
    ChatConfig.logger.info("disConnectServer");
    synchronized (this) {
      this.connecting = false;
    }

    if (scheduler != null) {
      scheduler.shutdown();
    }
    try {
      if (this.channel != null) {
        this.channel.disconnect();
        this.channel.close();
      }
      if (this.listener != null) {
      }
    } catch (Exception e) {
      ChatConfig.logger.error("disconnect exception:" + e.toString());
      if (this.listener != null) {
      }
    }

  }

  public boolean isConnected() {
    return this.channel != null && channel.isActive();
  }

  public int getRoomId() {
    // Parses roomId on every call, so a null or non-numeric value throws NumberFormatException.
    return Integer.parseInt(roomId);
  }

  public ChatListener getListener() {
    return this.listener;
  }


}
