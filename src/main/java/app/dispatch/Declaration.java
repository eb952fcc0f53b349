package app.dispatch;

/** A declaration handed to the {@code Listener} side of {@link TypeSwitchTask}. */
public class Declaration {
}
