package manifest;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// One element of a streaming manifest: its name, its attributes and its child elements, in order.
public class MediaManifest {

    public final String baseUri;
    public final String name;
    public final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
    public final ArrayList<MediaManifest> children = new ArrayList<>();

    public MediaManifest(String baseUri, String name) {
        this.baseUri = baseUri;
        this.name = name;
    }
}
