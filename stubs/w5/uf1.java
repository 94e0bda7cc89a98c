// Ads SDK stand-in (stubs/): the source of an ad signal request: the app's context (b) and the request (c).
package w5;

import android.content.Context;

public final class uf1 {
    public final Context b;
    public final Request c;

    public uf1(Context b, Request c) {
        this.b = b;
        this.c = c;
    }

    /** a: the ad unit the signals are for. */
    public static final class Request {
        public final String a;

        public Request(String a) {
            this.a = a;
        }
    }
}
