/*
 * Holds the header list built by the bridge's delegate and maps header names to the standard
 * spellings in NAMES. The constructor casts bridge.delegate to EntryBuilder, so any other delegate
 * type makes it throw ClassCastException.
 */
package rtsp;

import app.platform.bridge.PlatformBridge;
import collect.EntryBuilder;
import java.util.List;
import java.util.Map;

// The RTSP request headers held by a bridge's EntryBuilder, in insertion order.
public class RtspHeaderSet {

    // RFC 2326 header names in their standard spelling.
    private static final String[] NAMES = ("Accept Accept-Encoding Accept-Language Allow Authorization Bandwidth"
            + " Blocksize Cache-Control Conference Connection Content-Base Content-Encoding Content-Language"
            + " Content-Length Content-Location Content-Type CSeq Date Expires From Host If-Modified-Since"
            + " Last-Modified Location Proxy-Authenticate Proxy-Require Public Range Referer Require Retry-After"
            + " RTP-Info Scale Session Server Speed Timestamp Transport Unsupported User-Agent Vary Via"
            + " WWW-Authenticate").split(" ");

    public final List<Map.Entry<String, String>> headers;

    public RtspHeaderSet(PlatformBridge bridge) {
        this.headers = ((EntryBuilder) bridge.delegate).build();
    }

    /**
     * Scans NAMES in order, ignoring case: "cseq" returns "CSeq", while an unlisted name such as
     * "X-Custom" comes back unchanged. A null name matches nothing, so null is returned.
     */
    public static String normalizeName(String name) {
        for (String standard : NAMES) {
            if (standard.equalsIgnoreCase(name)) {
                return standard;
            }
        }
        return name;
    }
}
