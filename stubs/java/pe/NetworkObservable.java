// Stand-in for the connectivity watcher the code names pe.NetworkObservable (an obfuscated
// library package; the library cannot be told from the calls). Emits the current connectivity
// state on subscribe and a new state each time the default network comes or goes, from
// ConnectivityManager's default network callback, unregistered on dispose.
package pe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import io.reactivex.Observable;

public final class NetworkObservable {

    public static Observable<NetworkState> observe(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return Observable.create(emitter -> {
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    emitter.onNext(new NetworkState(true));
                }

                @Override
                public void onLost(Network network) {
                    emitter.onNext(new NetworkState(false));
                }
            };
            emitter.onNext(new NetworkState(manager.getActiveNetwork() != null));
            manager.registerDefaultNetworkCallback(callback);
            emitter.setCancellable(() -> manager.unregisterNetworkCallback(callback));
        });
    }
}
