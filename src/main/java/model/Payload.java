package model;

/** The bytes a payload encodes to. */
public final class Payload {

  public final byte[] bytes;

  /**
   * Keeps the array itself, so later changes to it show here.
   */
  public Payload(byte[] bytes) {
    this.bytes = bytes;
  }
}
