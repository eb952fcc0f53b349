/*
 * Holds one ContentInfoImpl, fixed at construction and exposed as a public field.
 */
package viewcompat;

import wrappers.ContentInfoImpl;

public class ContentInfoWrapper {
    public final ContentInfoImpl impl;

    public ContentInfoWrapper(ContentInfoImpl impl) {
        this.impl = impl;
    }
}
