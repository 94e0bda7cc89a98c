// Download library replacement (stubs/): a download task.
package e4;

import java.util.concurrent.Future;

import k.f_2;

public final class a_2 {
    public static final int QUEUED = 1, RUNNING = 2, COMPLETED = 3, FAILED = 4, CANCELLED = 5;

    /** url, folder and file name. */
    public final String a, b, c;
    /** Sequence number in the queue. */
    public int d;
    /** The running download, for cancelling. */
    public Future<?> e;
    /** Tag of the caller. */
    public Object k;
    /** Told of completion and errors (l), start (m) and progress (n). */
    public f_2 l, m, n;
    /** Download id. */
    public int o;
    /** Status, one of QUEUED to CANCELLED. */
    public volatile int p;

    public a_2(e_2 request) {
        a = request.a;
        b = request.b;
        c = request.c;
    }
}
