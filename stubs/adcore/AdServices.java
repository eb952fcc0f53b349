// Stand-in for the ad SDK's service registry.
package adcore;

public class AdServices {
    public static final AdServices INSTANCE = new AdServices();

    public final ErrorReporter errorReporter = new ErrorReporter();
}
