/*
 * Extractor that keeps a mode, flags, a CalendarProvider, a TimeOffset clock and a ReaderFactory
 * as final fields, each taken as given by its constructor; it adds no behavior over them.
 */
package container;

import dates.CalendarProvider;
import extractor.Extractor;
import timing.ReaderFactory;
import timing.TimeOffset;

public final class TimedExtractor implements Extractor {

  public final int mode;
  public final int flags;
  public final CalendarProvider calendar;
  public final TimeOffset clock;
  public final ReaderFactory readerFactory;

  public TimedExtractor(
          int mode, int flags, CalendarProvider calendar, TimeOffset clock, ReaderFactory readerFactory) {
    this.mode = mode;
    this.flags = flags;
    this.calendar = calendar;
    this.clock = clock;
    this.readerFactory = readerFactory;
  }
}
