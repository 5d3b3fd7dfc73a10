/*
 * Fixed pairing of a server connection and a client connection. The constructor stores both as
 * given, null included.
 */
package unnamed;

public final class ServicePair {
    public final ServerConnection serverConnection;
    public final ClientConnection clientConnection;

    public ServicePair(ServerConnection serverConnection, ClientConnection clientConnection) {
        this.serverConnection = serverConnection;
        this.clientConnection = clientConnection;
    }
}
