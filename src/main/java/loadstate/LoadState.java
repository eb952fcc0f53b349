package loadstate;

// An "enabled" setting; read and write it only while holding LOCK.
public class LoadState {

    public static final Object LOCK = new Object();

    /**
     * Starts true. It is a plain field, so holding LOCK also gives visibility across threads.
     */
    public static boolean enabled = true;
}
