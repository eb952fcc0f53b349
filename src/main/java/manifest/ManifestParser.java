/*
 * Builds the manifest tree by recursion. parse skips to the first start tag. readElement then
 * copies that element's name and attributes, descends into each child element, appends its text,
 * and returns at its matching end tag. Every element gets the same base URI.
 */
package manifest;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Reads a streaming manifest's XML into a MediaManifest tree rooted at the document element.
public class ManifestParser {

    private final String baseUri;

    public ManifestParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public MediaManifest parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        int type;
        // Events before the root element are skipped. Reaching the end of the document first means
        // there is no root.
        while ((type = parser.next()) != XmlPullParser.START_TAG) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No root element");
            }
        }
        return readElement(parser);
    }

    private MediaManifest readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        MediaManifest element = new MediaManifest(baseUri, parser.getName());
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        int type;
        // The loop stops at this element's own END_TAG, because each nested element consumes its
        // end tag inside its recursive call.
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                element.children.add(readElement(parser));
            } else if (type == XmlPullParser.TEXT) {
                // Text runs between children are appended in order, so mixed content joins into
                // one string.
                element.text += parser.getText();
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document");
            }
        }
        return element;
    }
}
