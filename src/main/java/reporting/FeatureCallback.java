/*
 * Receives one boolean: FeatureChecks.checkFeature passes whether a report kind is enabled.
 */
package reporting;

public interface FeatureCallback {

  void setReportingEnabled(boolean enabled);
}
