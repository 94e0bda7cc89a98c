// Ads SDK stand-in (stubs/): feature gates, all closed.
package adinternal;

public final class Gates {
    public static final Gate backgroundLoading = new Gate(false);

    public static final class Gate {
        private final Object value;

        Gate(Object value) {
            this.value = value;
        }

        public Object value() {
            return value;
        }
    }

    private Gates() {
    }
}
