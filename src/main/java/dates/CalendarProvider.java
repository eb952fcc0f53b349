/*
 * Empty class; CalendarDefaults.CALENDAR holds a shared instance of it.
 */
package dates;

public class CalendarProvider {
}
