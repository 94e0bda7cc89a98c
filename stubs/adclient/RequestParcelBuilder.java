// Ads SDK stand-in (stubs/): builds the request an ad manager loads.
package adclient;

import android.content.Context;
import android.os.Bundle;

public final class RequestParcelBuilder {
    public static final RequestParcelBuilder instance = new RequestParcelBuilder();

    public Bundle build(Context context, Bundle requestData) {
        Bundle request = new Bundle(requestData);
        request.putString("package", context.getPackageName());
        return request;
    }
}
