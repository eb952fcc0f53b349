/*
 * A mutable holder pairing an activity result code with its Intent, stored as given.
 */
package result;

import android.content.Intent;

public class ActivityResultData {
    public int resultCode;
    public Intent data;

    public ActivityResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
