package loaderrors;

// What a loader does after a load error: retry it or give up.
public class ErrorAction {

    /**
     * Final, so an action never changes after it is created.
     */
    public final boolean retry;

    public ErrorAction(boolean retry) {
        this.retry = retry;
    }
}
