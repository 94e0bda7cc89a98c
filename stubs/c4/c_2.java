// Download library replacement (stubs/): runs one download: fetches the url over HTTP into a temp file, then moves it to
// folder/name. Listeners are told on the main thread; the task leaves the queue when its result is delivered there,
// and a task cancelled by then gets no result.
package c4;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import e4.a_2;
import k.f_2;

public final class c_2 implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final a_2 task;

    public c_2(a_2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.p == a_2.CANCELLED) {
            return;
        }
        task.p = a_2.RUNNING;
        tell(task.m, f_2::onStart);
        File temp = new File(f4.b_2.c(task.b, task.c));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.a).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + task.a);
            }
            long total = connection.getContentLengthLong();
            new File(task.b).mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    if (task.p == a_2.CANCELLED || Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    long downloaded = done;
                    tell(task.n, listener -> listener.onProgress(downloaded, total));
                }
            }
            File target = new File(task.b, task.c);
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("Cannot move " + temp + " to " + target);
            }
            finish(a_2.COMPLETED, f_2::onDownloadComplete);
        } catch (Exception e) {
            if (task.p != a_2.CANCELLED) {
                temp.delete();
                finish(a_2.FAILED, listener -> listener.onError(e));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(int status, java.util.function.Consumer<f_2> call) {
        MAIN.post(() -> {
            if (task.p == a_2.CANCELLED) {
                return;
            }
            task.p = status;
            b_2.a().a.remove(task.o, task);
            if (task.l != null) {
                call.accept(task.l);
            }
        });
    }

    private static void tell(f_2 listener, java.util.function.Consumer<f_2> call) {
        if (listener != null) {
            MAIN.post(() -> call.accept(listener));
        }
    }
}
