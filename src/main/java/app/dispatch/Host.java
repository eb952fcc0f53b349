package app.dispatch;

/** The owner passed to the two-argument {@link TypeSwitchTask} constructors. */
public class Host {
}
