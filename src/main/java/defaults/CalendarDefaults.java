/*
 * Holds one shared CalendarProvider, created when the class initializes.
 */
package defaults;

import dates.CalendarProvider;

public final class CalendarDefaults {

  public static final CalendarProvider CALENDAR = new CalendarProvider();
}
