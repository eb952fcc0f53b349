package result;

// Owner of an activity-result registry (a host activity or a fragment host).
public interface RegistryOwner {
    /**
     * Typed as Object, so callers cast it to the registry they expect.
     */
    Object getActivityResultRegistry();
}
