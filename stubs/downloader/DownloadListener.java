// Download library replacement (stubs/): what a download reports to; NONE is the listener that ignores it all.
package downloader;

public interface DownloadListener {
    DownloadListener NONE = new DownloadListener() {
    };

    default void onStart() {
    }

    default void onProgress(long downloaded, long total) {
    }

    default void onDownloadComplete() {
    }

    default void onError(Exception e) {
    }
}
