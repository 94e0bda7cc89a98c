// Download library replacement (stubs/): runs one download: fetches the url over HTTP into a temp file, then moves it to
// folder/name. Listeners are told on the main thread; the task leaves the queue when its result is delivered there,
// and a task cancelled by then gets no result.
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadRunnable implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DownloadTask task;

    public DownloadRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.status == DownloadTask.CANCELLED) {
            return;
        }
        task.status = DownloadTask.RUNNING;
        tell(task.startListener, DownloadListener::onStart);
        File temp = new File(FilePaths.tempPath(task.dirPath, task.fileName));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + task.url);
            }
            long total = connection.getContentLengthLong();
            new File(task.dirPath).mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    if (task.status == DownloadTask.CANCELLED || Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    long downloaded = done;
                    tell(task.progressListener, listener -> listener.onProgress(downloaded, total));
                }
            }
            File target = new File(task.dirPath, task.fileName);
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("Cannot move " + temp + " to " + target);
            }
            finish(DownloadTask.COMPLETED, DownloadListener::onDownloadComplete);
        } catch (Exception e) {
            if (task.status != DownloadTask.CANCELLED) {
                temp.delete();
                finish(DownloadTask.FAILED, listener -> listener.onError(e));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(int status, java.util.function.Consumer<DownloadListener> call) {
        MAIN.post(() -> {
            if (task.status == DownloadTask.CANCELLED) {
                return;
            }
            task.status = status;
            DownloadQueue.getInstance().tasks.remove(task.downloadId, task);
            if (task.listener != null) {
                call.accept(task.listener);
            }
        });
    }

    private static void tell(DownloadListener listener, java.util.function.Consumer<DownloadListener> call) {
        if (listener != null) {
            MAIN.post(() -> call.accept(listener));
        }
    }
}
