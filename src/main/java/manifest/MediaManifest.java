package manifest;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// One element of a streaming manifest: its name, its attributes, its child elements in order, and its text.
public class MediaManifest {

    public final String baseUri;
    public final String name;
    /**
     * Keeps attributes in document order; a repeated name keeps its last value.
     */
    public final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
    public final ArrayList<MediaManifest> children = new ArrayList<>();
    /**
     * Empty, never null, when the element has no text.
     */
    public String text = "";

    public MediaManifest(String baseUri, String name) {
        this.baseUri = baseUri;
        this.name = name;
    }
}
