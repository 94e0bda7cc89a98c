// Download library replacement (stubs/): forgets a download: drops its id from the queue and its partial file.
package downloader;

import java.io.File;

public final class RemoveDownloadRunnable implements Runnable {
    private final int id;
    private final String tempPath;

    public RemoveDownloadRunnable(int id, String tempPath) {
        this.id = id;
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        DownloadQueue.getInstance().tasks.remove(id);
        new File(tempPath).delete();
    }
}
