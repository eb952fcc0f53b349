/*
 * A Runnable whose action depends on the kind given at construction; only kind 17 does anything,
 * so for any other kind run does nothing.
 */
package runnables;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewRunnable implements Runnable {
    private final View view;
    private final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17:
                // Shows the soft keyboard for the view.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flags 0 passes no show options, and the boolean result of showSoftInput is
                // ignored.
                imm.showSoftInput(view, 0);
                break;
        }
    }
}
