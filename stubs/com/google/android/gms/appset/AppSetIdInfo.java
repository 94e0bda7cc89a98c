// App-set id service stand-in (stubs/): an app-set id and its scope (1 app, 2 developer).
package com.google.android.gms.appset;

public final class AppSetIdInfo {
    public final String id;
    public final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
