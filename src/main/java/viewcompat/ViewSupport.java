package viewcompat;

import android.view.View;
import java.util.WeakHashMap;

public class ViewSupport {
    public static WeakHashMap<View, Object> viewCache = new WeakHashMap<>();
}
