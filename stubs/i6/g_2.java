// App-set id service stand-in (stubs/): a task that is already complete, with a result or an exception. Listeners are
// told on the main thread.
package i6;

import android.os.Handler;
import android.os.Looper;

public final class g_2<T> {
    private final T result;
    private final Exception exception;

    public g_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Whether it succeeded. */
    public boolean l() {
        return exception == null;
    }

    public T i() {
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    public Exception h() {
        return exception;
    }

    /** Adds a completion listener. */
    public g_2<T> b(c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.f(this));
        return this;
    }
}
