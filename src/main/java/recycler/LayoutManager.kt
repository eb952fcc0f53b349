package recycler

import android.view.View
import android.view.ViewGroup

// Vertical layout manager of a view group; layoutHeight is the laid-out height, updated by its owner.
class LayoutManager(val group: ViewGroup) {
    var layoutHeight: Int = group.height

    fun getPaddingTop(): Int = group.paddingTop

    fun getPaddingBottom(): Int = group.paddingBottom

    fun getChildAt(index: Int): View = group.getChildAt(index)
}
