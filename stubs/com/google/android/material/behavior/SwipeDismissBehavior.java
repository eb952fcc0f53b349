// Stands in for Material's SwipeDismissBehavior.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int swipeDirection;

    // Material's default: any view may be swiped away; a subclass narrows this.
    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
