// Stand-in for the ad SDK's web-view initialisation result.
package signals;

public class WebViewResult {
}
