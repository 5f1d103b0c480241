/*
 * Holds the shared logger tagged "danmakusdk" and int codes. Join-ack codes are compared with
 * SUCCESS_CODE, which is 0.
 */
package com.letv.chat.config;

import com.letv.chat.log.ChatLogger;

public final class ChatConfig {

  /**
   * 日志.
   */
  public static ChatLogger logger = new ChatLogger("danmakusdk");
  public static int SUCCESS_CODE = 0;
  public static int INVALID_CODE = -1;


  public static int STATE_IDLE=0;
  public static int STATE_CONNECTING=1;
  public static int STATE_CONNECTED=2;
  public static int STATE_CLOSED=3;


}
