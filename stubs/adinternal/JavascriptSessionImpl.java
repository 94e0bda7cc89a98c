// Ads SDK stand-in (stubs/): a javascript session: the engine it runs in and the event handlers registered there.
package adinternal;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public final class JavascriptSessionImpl implements JavascriptSession {
    public final Engine engine;
    public final List<AbstractMap.SimpleEntry<String, EventHandler>> eventHandlers = new ArrayList<>();

    public JavascriptSessionImpl(Engine engine) {
        this.engine = engine;
    }

    public interface Engine {
        void unregisterEventHandler(String event, EventHandler handler);
    }
}
