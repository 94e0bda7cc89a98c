// Ads SDK stand-in (stubs/): package checks for a context.
package adinternal;

import android.content.Context;

public final class PackageChecks {
    private final Context context;

    private PackageChecks(Context context) {
        this.context = context;
    }

    public static PackageChecks of(Context context) {
        return new PackageChecks(context);
    }

    public boolean isInstantApp() {
        return context.getPackageManager().isInstantApp();
    }
}
