// Stands in for Material's SwipeDismissBehavior.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int d;

    // Material's default: any view may be swiped away; a subclass narrows this.
    public boolean r(View view) {
        return true;
    }
}
