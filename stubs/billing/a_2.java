// Store billing library stand-in (stubs/): acknowledge-purchase params (a: the purchase token).
package billing;

public final class a_2 {
    public String a;

    /** Their builder. */
    public static final class a_3 {
        public String a;
    }
}
