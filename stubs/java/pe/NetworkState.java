// Stand-in for the connectivity state the code names pe.NetworkState (an obfuscated library
// package, see NetworkObservable): whether a network is connected.
package pe;

public final class NetworkState {
    private final boolean connected;

    public NetworkState(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
