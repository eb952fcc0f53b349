/*
 * Writes a Payload to an output stream; Codecs.encoder writes it length-prefixed.
 */
package codec;

import java.io.IOException;
import java.io.OutputStream;
import model.Payload;

public interface Encoder {

  void encode(OutputStream stream, Payload payload) throws IOException;
}
