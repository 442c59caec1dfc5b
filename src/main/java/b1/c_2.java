/*
 * Immutable value object bundling a long, a b_2, an a_2, two doubles and an int, all assigned once
 * at construction.
 */
package b1;

public final class c_2 {
    public final long c;
    public final b_2 a;
    public final a_2 b;
    public final double d;
    public final double e;
    public final int f;
    public c_2(long c, b_2 a, a_2 b, double d, double e, int f) {
        this.c = c;
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
