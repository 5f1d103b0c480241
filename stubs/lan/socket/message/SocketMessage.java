// Stand-in for the LAN socket library's message (lan.socket.message): a command name and its data.
package lan.socket.message;

public class SocketMessage {
    public final String cmd;
    public final byte[] data;

    public SocketMessage(String cmd, byte[] data) {
        this.cmd = cmd;
        this.data = data;
    }
}
