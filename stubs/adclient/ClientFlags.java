// Stand-in for the ad SDK's client-side flag holder.
package adclient;

public class ClientFlags {
    public static final ClientFlags INSTANCE = new ClientFlags();

    public final FlagStore store = new FlagStore();
}
