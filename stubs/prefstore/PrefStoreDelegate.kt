// Stands for a named preferences store's delegate, made from its name, corruption handler, migrations
// and the coroutine scope its work runs in (no member is called here).
package prefstore

import kotlinx.coroutines.CoroutineScope
import storage.CorruptionHandler

class PrefStoreDelegate(
    name: String,
    corruptionHandler: CorruptionHandler?,
    migrations: StoreMigrations,
    scope: CoroutineScope,
)
