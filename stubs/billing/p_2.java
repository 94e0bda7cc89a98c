// Store billing library stand-in (stubs/): product details query params (a: the products).
package billing;

import playbilling.ImmutableList;

public final class p_2 {
    public final ImmutableList<b_2> a;

    public p_2(a_2 builder) {
        a = builder.a;
    }

    /** Builder of the params. */
    public static final class a_2 {
        public ImmutableList<b_2> a;
    }

    /** One product: a its id, b its type. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
