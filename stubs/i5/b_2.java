// App-set id service stand-in (stubs/): an app-set id (a) and its scope (b: 1 app, 2 developer).
package i5;

public final class b_2 {
    public final String a;
    public final int b;

    public b_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
