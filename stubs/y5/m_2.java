// App-set id service stand-in (stubs/): the client. The id is made once and kept in the app's preferences, scope app (1).
package y5;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import i5.b_2;
import i6.g_2;

public final class m_2 {
    private final Context context;

    public m_2(Context context) {
        this.context = context;
    }

    public g_2<b_2> a() {
        try {
            SharedPreferences preferences = context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE);
            String id = preferences.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("id", id).apply();
            }
            return new g_2<>(new b_2(id, 1), null);
        } catch (RuntimeException e) {
            return new g_2<>(null, e);
        }
    }
}
