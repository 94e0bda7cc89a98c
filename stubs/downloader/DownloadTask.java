// Download library replacement (stubs/): a download task.
package downloader;

import java.util.concurrent.Future;

public final class DownloadTask {
    public static final int QUEUED = 1, RUNNING = 2, COMPLETED = 3, FAILED = 4, CANCELLED = 5;

    public final String url, dirPath, fileName;
    /** Sequence number in the queue. */
    public int sequenceNumber;
    /** The running download, for cancelling. */
    public Future<?> future;
    /** Tag of the caller. */
    public Object tag;
    /** Told of completion and errors, start and progress. */
    public DownloadListener listener, startListener, progressListener;
    public int downloadId;
    /** One of QUEUED to CANCELLED. */
    public volatile int status;

    public DownloadTask(DownloadRequest request) {
        url = request.url;
        dirPath = request.dirPath;
        fileName = request.fileName;
    }
}
