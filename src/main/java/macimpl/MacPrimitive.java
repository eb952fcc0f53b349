package macimpl;

/** The MAC primitive; it is created without a key. */
public final class MacPrimitive {
}
