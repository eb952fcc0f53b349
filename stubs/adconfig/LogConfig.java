// Stand-in for the ad SDK's log configuration.
package adconfig;

public class LogConfig {
    public static int level;
}
