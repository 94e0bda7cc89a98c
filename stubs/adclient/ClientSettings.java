// Ads SDK stand-in (stubs/): client settings; each flag reads as its default.
package adclient;

import adinternal.Flags;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public Object read(Flags.Flag flag) {
            return flag.defaultValue;
        }
    }
}
