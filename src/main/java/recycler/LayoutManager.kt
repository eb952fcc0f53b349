package recycler

import android.view.View
import android.view.ViewGroup

// Vertical layout manager of a view group; layoutHeight is the laid-out height, kept current
// from the group's layout changes.
class LayoutManager(val group: ViewGroup) {
    var layoutHeight: Int = group.height

    init {
        // Top 20 and bottom 820 give 800. Before any layout, the group's current height is used.
        group.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ -> layoutHeight = bottom - top }
    }

    fun getPaddingTop(): Int = group.paddingTop

    fun getPaddingBottom(): Int = group.paddingBottom

    fun getChildAt(index: Int): View = group.getChildAt(index)
}
