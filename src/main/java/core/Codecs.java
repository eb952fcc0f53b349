package core;

import codec.Encoder;

public final class Codecs {

  // Writes a payload length-delimited: its length as a varint, then its bytes.
  public static final Encoder encoder =
      (stream, payload) -> {
        int length = payload.bytes.length;
        // Seven bits per byte, low bits first, with the high bit set on every byte but the last:
        // 300 gives 0xAC 0x02, and 0 gives one 0x00.
        for (; length > 0x7f; length >>>= 7) {
          stream.write(length & 0x7f | 0x80);
        }
        stream.write(length);
        stream.write(payload.bytes);
      };
}
