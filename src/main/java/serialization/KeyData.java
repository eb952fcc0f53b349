package serialization;

/** Serialized key data. */
public interface KeyData {
}
