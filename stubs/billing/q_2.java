// Store billing library stand-in (stubs/): purchases query params (a: the product type).
package billing;

public final class q_2 {
    public final String a;

    public q_2(a_2 builder) {
        a = builder.a;
    }

    public static final class a_2 {
        public String a;
    }
}
