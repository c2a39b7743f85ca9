// Stands for the realtime database's ConnectionContext: logging config,
// the auth and app check token providers, the executor, the user agent, the API key and the SSL
// cache directory a connection is made with.
package connection;

import java.util.concurrent.Executor;

import dispatch.ArgPair;
import hostcfg.HostConfig;

public final class ConnectionContext {
    public final HostConfig config;
    public final ArgPair authTokenProvider;
    public final ArgPair appCheckTokenProvider;
    public final Executor executor;
    public final String userAgent;
    public final String apiKey;
    public final String sslCacheDirectory;

    public ConnectionContext(HostConfig config, ArgPair authTokenProvider, ArgPair appCheckTokenProvider, Executor executor, String userAgent, String apiKey, String sslCacheDirectory) {
        this.config = config;
        this.authTokenProvider = authTokenProvider;
        this.appCheckTokenProvider = appCheckTokenProvider;
        this.executor = executor;
        this.userAgent = userAgent;
        this.apiKey = apiKey;
        this.sslCacheDirectory = sslCacheDirectory;
    }
}
