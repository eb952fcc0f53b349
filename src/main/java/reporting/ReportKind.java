/*
 * Three report kinds; FeatureState keeps a separate enabled flag for each.
 */
package reporting;

public enum ReportKind {
  CrashReport,
  ErrorReport,
  AnrReport
}
