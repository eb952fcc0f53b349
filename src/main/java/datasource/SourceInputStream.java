package datasource;

import java.io.FilterInputStream;
import java.io.InputStream;

// The stream a loader reads a source's bytes from.
public class SourceInputStream extends FilterInputStream {

    public SourceInputStream(InputStream in) {
        // Reads, skips and close all pass through to the wrapped stream.
        super(in);
    }
}
