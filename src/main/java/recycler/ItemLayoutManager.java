package recycler;

import android.view.View;
import android.view.ViewGroup;

// Horizontal layout manager of a view group; width is the laid-out width, kept current from
// the group's layout changes.
public class ItemLayoutManager {
    public final ViewGroup group;
    public int width;

    public ItemLayoutManager(ViewGroup group) {
        this.group = group;
        // Until the first layout change this is the group's current width, which may be 0.
        this.width = group.getWidth();
        // A layout from left 10 to right 310 sets width to 300.
        group.addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> width = right - left);
    }

    public int getStartPadding() {
        return group.getPaddingLeft();
    }

    public int getEndPadding() {
        return group.getPaddingRight();
    }

    public View getChildAt(int index) {
        return group.getChildAt(index);
    }
}
