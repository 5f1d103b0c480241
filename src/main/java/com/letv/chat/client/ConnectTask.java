/*
 * Runnable that ChatClient's scheduler repeats; each run calls openConnection, which blocks until
 * the channel closes.
 */
package com.letv.chat.client;

import com.letv.chat.config.ChatConfig;

final class ConnectTask implements Runnable {

  final ChatClient client;

  ConnectTask(ChatClient client) {
    this.client = client;
  }

  @Override
  public void run() {
    ChatConfig.logger.info("scheduleWithFixedDelay run");
    this.client.openConnection();
  }
}
