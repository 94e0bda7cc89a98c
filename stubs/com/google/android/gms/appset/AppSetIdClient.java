// App-set id service stand-in (stubs/): the client. The id is made once and kept in the app's preferences, scope app (1).
package com.google.android.gms.appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class AppSetIdClient {
    private final Context context;

    public AppSetIdClient(Context context) {
        this.context = context;
    }

    public Task<AppSetIdInfo> getAppSetIdInfo() {
        try {
            SharedPreferences preferences = context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE);
            String id = preferences.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("id", id).apply();
            }
            return new Task<>(new AppSetIdInfo(id, 1), null);
        } catch (RuntimeException e) {
            return new Task<>(null, e);
        }
    }
}
