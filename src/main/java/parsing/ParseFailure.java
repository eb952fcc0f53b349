/*
 * Instances come only from the static malformed factory, which hands its message and cause
 * straight to the private IOException constructor.
 */
package parsing;

import java.io.IOException;

// The data being parsed is malformed.
public class ParseFailure extends IOException {

    private ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseFailure malformed(String message, Throwable cause) {
        return new ParseFailure(message, cause);
    }
}
