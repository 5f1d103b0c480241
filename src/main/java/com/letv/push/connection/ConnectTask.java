/*
 * Runnable that RegisterCallback schedules with a 60-second fixed delay. Each run passes the
 * stored address, token, client id and session id to ConnectionManager.doConnection. That call
 * blocks while a connection stays open, so the next run starts 60 seconds after the previous
 * connection ends.
 */
package com.letv.push.connection;

import com.letv.push.util.PushServiceHelper;

final class ConnectTask implements Runnable {
       private final String ip;
       private final int port;
       private final String token;
       private final String clientId;
       private final int sessionId;
       final ConnectionManager manager;

       ConnectTask(ConnectionManager manager, String ip, int port, String token, String clientId, int sessionId) {
               this.manager = manager;
               this.ip = ip;
               this.port = port;
               this.token = token;
               this.clientId = clientId;
               this.sessionId = sessionId;

       }

       @Override
       public final void run() {
               PushServiceHelper.logger.info("scheduleWithFixedDelay run");
               this.manager.doConnection(ip, port, token, clientId, sessionId);
       }
}
