// Ads SDK stand-in (stubs/): an ad request; it carries no targeting.
package adsdk;

import android.os.Bundle;

public final class AdRequest {
    public final Bundle requestData = new Bundle();

    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
