/*
 * Holds the shared ErrorAction whose retry flag is false.
 */
package loader;

import loaderrors.ErrorAction;

public class LoadRunner {

    public static final ErrorAction NO_RETRY = new ErrorAction(false);
}
