// Stands in for AndroidX's LifecycleOwner.
package androidx.lifecycle;

public interface t_2 {
}
