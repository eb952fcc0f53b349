/*
 * Carries a single Consumer of LayoutInfo values as a read-only property.
 */
package layoutbridge

import java.util.function.Consumer
import windowinfo.LayoutInfo

class LayoutCallbackAdapter(val callback: Consumer<LayoutInfo>)
