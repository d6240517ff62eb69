package unnamed;

/** Holds the camera image an analyzer keeps for later. */
public class ResourceHolder {
}
