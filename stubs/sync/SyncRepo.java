// Stands for the realtime database's Repo: its info, context, persistent connection, the .info and
// server sync trees, and the .info values it keeps (TaskRunner kind 13 sets it up).
package sync;

import java.util.ArrayList;

import binding.PlatformInfo;
import connection.PersistentConnection;
import logging.LogWrapper;
import nodes.ChildKey;
import pairs.IntPair;
import serverdata.OffsetClock;

public final class SyncRepo {
    public final RepoInfo info;
    public final RepoContext context;
    public final OffsetClock clock = new OffsetClock();
    public final LogWrapper logger;
    public PersistentConnection connection;
    public ArrayList<Object> listenerSlots;
    public IntPair idPair;
    public PlatformInfo infoBinding;
    public SyncTree infoTree;
    public SyncTree serverTree;

    public SyncRepo(RepoInfo info, RepoContext context) {
        this.info = info;
        this.context = context;
        this.logger = new LogWrapper(context.hostConfig, "RepoOperation");
    }

    /** Stores the value under .info/key. */
    public void updateInfo(ChildKey key, Object value) {
        infoBinding.put(key.name, value);
        infoTree.values.put(new NodePath(".info").child(key.name).toString(), value);
    }
}
