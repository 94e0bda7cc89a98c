// Ads SDK stand-in (stubs/): ad signal info: instant app, debuggable, ad unit, emulator, target SDK, module versions.
package w5;

public final class vf1 {
    public final boolean a;
    public final boolean b;
    public final String c;
    public final boolean d;
    public final int e;
    public final int f;
    public final int g;

    public vf1(boolean a, boolean b, String c, boolean d, int e, int f, int g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
