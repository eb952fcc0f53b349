package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

// Input content backed by the platform InputContentInfo (API 25 and up).
public class InputContentImpl {
    public final InputContentInfo info;

    public InputContentImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        // InputContentInfo exists only from API 25, so construct this only on API 25 and up.
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
