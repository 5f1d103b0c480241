/*
 * Thin front end to the process-wide ChatClient singleton: the static methods query or close its
 * connection, while an instance keeps the ChatListener that receives events.
 */
package com.letv.chat.bridge;

import com.letv.chat.client.ChatClient;
import com.letv.chat.listener.ChatListener;

public final class ChatBridge
{
    private ChatListener client;
    
    public ChatBridge(ChatListener client)
    {
        this.client = client;
    }
    
    public static void disconnect()
    {
        ChatClient.getInstance().disconnect();
    }
  
    public static boolean isConnected()
    {
        return ChatClient.getInstance().isConnected();
    }
    
    public final void sendMessage(final String host,
            final int port,
            final String version,
            final int type,
            final String token)
    {
        // Despite the method name, this opens a connection, reordering the arguments to host,
        // port, type, token, version and passing the stored listener.
        ChatClient.getInstance().connect(host, port, type, token, version, client);
    }
    
}
