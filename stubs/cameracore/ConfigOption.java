// Stands for CameraX's Config.Option: the key of one configuration value.
package cameracore;

public final class ConfigOption {
}
