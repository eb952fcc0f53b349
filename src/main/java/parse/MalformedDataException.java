/*
 * An IOException subtype that adds no fields or constructors of its own.
 */
package parse;

import java.io.IOException;

public class MalformedDataException extends IOException {
}
