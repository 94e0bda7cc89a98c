// Ads SDK stand-in (stubs/): the source of an ad signal request: the app's context and the request.
package adinternal;

import android.content.Context;

public final class SignalSource {
    public final Context context;
    public final Request request;

    public SignalSource(Context context, Request request) {
        this.context = context;
        this.request = request;
    }

    /** The ad unit the signals are for. */
    public static final class Request {
        public final String adUnitId;

        public Request(String adUnitId) {
            this.adUnitId = adUnitId;
        }
    }
}
