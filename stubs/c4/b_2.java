// Download library replacement (stubs/): the download queue: running tasks by id (a) and the sequence counter (b).
package c4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import e4.a_2;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public final Map<Integer, a_2> a = new ConcurrentHashMap<>();
    public final AtomicInteger b = new AtomicInteger();

    public static b_2 a() {
        return INSTANCE;
    }
}
