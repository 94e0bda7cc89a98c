// Download library replacement (stubs/): a download request: url (a), folder (b), file name (c).
package e4;

public final class e_2 {
    public final String a;
    public final String b;
    public final String c;

    public e_2(String a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
