/*
 * An empty class; the layout test passes its instances through by identity.
 */
package windowinfo

class LayoutInfo
