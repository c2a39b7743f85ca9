// Stands for Firebase Remote Config's ConfigContainer: one fetched set of config values (no member is
// called here).
package remoteconfig;

public final class ConfigSnapshot {
}
