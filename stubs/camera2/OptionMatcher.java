// Stands for CameraX's Config.OptionMatcher, which findOptions hands on to the config it reads.
package camera2;

public interface OptionMatcher {
}
