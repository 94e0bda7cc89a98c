// Play services stand-in (stubs/): versions of dynamically loaded modules; none is installed here.
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    /** Version of the module in the services app. */
    public static int getRemoteVersion(Context context, String moduleId, boolean useCache) {
        return 0;
    }

    /** Version of the module inside the app. */
    public static int getLocalVersion(Context context, String moduleId) {
        return 0;
    }

    private DynamiteModule() {
    }
}
