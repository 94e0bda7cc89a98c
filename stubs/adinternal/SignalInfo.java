// Ads SDK stand-in (stubs/): ad signal info: instant app, debuggable, ad unit, emulator, target SDK, module versions.
package adinternal;

public final class SignalInfo {
    public final boolean instantApp;
    public final boolean debuggable;
    public final String adUnitId;
    public final boolean emulator;
    public final int targetSdkVersion;
    public final int remoteModuleVersion;
    public final int localModuleVersion;

    public SignalInfo(boolean instantApp, boolean debuggable, String adUnitId, boolean emulator, int targetSdkVersion,
            int remoteModuleVersion, int localModuleVersion) {
        this.instantApp = instantApp;
        this.debuggable = debuggable;
        this.adUnitId = adUnitId;
        this.emulator = emulator;
        this.targetSdkVersion = targetSdkVersion;
        this.remoteModuleVersion = remoteModuleVersion;
        this.localModuleVersion = localModuleVersion;
    }
}
