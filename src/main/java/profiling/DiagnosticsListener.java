/*
 * Callbacks for a result carrying a code and Serializable data, and for profile compression.
 */
package profiling;

import java.io.Serializable;

public interface DiagnosticsListener {
    void onResultReceived(int code, Serializable data);

    void onProfileCompressed();
}
