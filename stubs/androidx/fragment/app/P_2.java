// Stands in for AndroidX's record of an activity launched for result.
package androidx.fragment.app;

public class P_2 {
    public String a;
    public int b;

    public P_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
