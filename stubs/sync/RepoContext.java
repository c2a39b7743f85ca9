// Stands for the realtime database's Context: the app, its Android platform, the logging config,
// the auth and app check token providers and the run loop; createExecutor() makes a fresh executor.
package sync;

import android.content.Context;

import apps.AppHandle;
import binding.PlatformInfo;
import core.RunLoop;
import core.TaskExecutor;
import hostcfg.HostConfig;

public final class RepoContext {
    public final AppHandle app;
    public final String appName;
    public final HostConfig hostConfig;
    public final TokenProvider authProvider;
    public final TokenProvider appCheckProvider;
    public final RunLoop runner = new RunLoop();
    private final PlatformInfo platform;
    private int executorCount;

    public RepoContext(Context context, AppHandle app, HostConfig hostConfig, TokenProvider authProvider, TokenProvider appCheckProvider) {
        this.app = app;
        this.appName = app.name;
        this.hostConfig = hostConfig;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
        this.platform = new PlatformInfo(context, app);
    }

    public PlatformInfo platform() {
        return platform;
    }

    public synchronized TaskExecutor createExecutor() {
        return new TaskExecutor(appName + "-executor-" + (++executorCount));
    }
}
