/*
 * Turns the input stream read from a URI into a parsed object, or throws IOException.
 */
package loader;

import android.net.Uri;
import datasource.SourceInputStream;
import java.io.IOException;

public interface ResponseParser {

    Object parse(Uri uri, SourceInputStream input) throws IOException;
}
