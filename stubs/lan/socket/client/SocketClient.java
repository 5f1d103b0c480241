// Stand-in for the LAN socket library's client (lan.socket.client): writes a message to a peer
// over TCP as a length-prefixed command name and data.
package lan.socket.client;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import lan.socket.message.SocketMessage;

public class SocketClient {

    public String getVersion() {
        return "1.0";
    }

    public boolean send(InetAddress host, int port, SocketMessage message) {
        if (host == null) {
            return false;
        }
        try (Socket socket = new Socket(host, port)) {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeUTF(message.cmd);
            out.writeInt(message.data == null ? 0 : message.data.length);
            if (message.data != null) {
                out.write(message.data);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
