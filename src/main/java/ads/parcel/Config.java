/*
 * Immutable snapshot of a mutable Builder: the constructor copies each builder field once, so
 * reassigning builder fields afterwards does not change a built Config.
 */
package ads.parcel;

import adsconfig.AdOptions;

@Deprecated
public final class Config {

    public final boolean enabled;
    public final int index;
    public final int count;
    public final boolean optional;
    public final int listener;
    public final AdOptions mode;
    public final boolean debug;

    public Config(Builder builder) {
        this.enabled = builder.enabled;
        this.index = builder.index;
        this.count = builder.count;
        this.optional = builder.optional;
        // The int field listener takes the builder's int mode, and mode takes the builder's
        // AdOptions listener, matching the declared types.
        this.listener = builder.mode;
        this.mode = builder.listener;
        this.debug = builder.debug;
    }

    public static final class Builder {
        public boolean enabled = false;
        public int index = -1;
        public int count = 0;
        public boolean optional = false;
        public int mode = 1;
        public AdOptions listener;
        public boolean debug = false;

        public Builder() {
        }
    }
}
