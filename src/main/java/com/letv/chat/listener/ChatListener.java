/*
 * Receives text from ChatClient: join-ack messages through onMessage and room message bodies
 * through onError.
 */
package com.letv.chat.listener;

public interface ChatListener {
    void onMessage(String message);

    void onError(String error);
}
