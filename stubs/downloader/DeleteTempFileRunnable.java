// Download library replacement (stubs/): deletes a task's partly downloaded file.
package downloader;

import java.io.File;

public final class DeleteTempFileRunnable implements Runnable {
    private final DownloadTask task;

    public DeleteTempFileRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        new File(FilePaths.tempPath(task.dirPath, task.fileName)).delete();
    }
}
