package adutil;

public class JsonSupport {
    // Shared by the JSON writers.
    public static final Object sharedLock = new Object();
}
