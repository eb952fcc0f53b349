// Stands in for AndroidX's lifecycle Observer.
package androidx.lifecycle;

public interface D_2<T> {
    void n(T o);
}
