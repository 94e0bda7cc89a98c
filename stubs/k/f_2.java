// Download library replacement (stubs/): what a download reports to; a is the listener that ignores it all.
package k;

public interface f_2 {
    f_2 a = new f_2() {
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
