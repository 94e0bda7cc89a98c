// Download library replacement (stubs/): file paths.
package downloader;

import java.io.File;

public final class FilePaths {
    /** Where a download is written until it is complete. */
    public static String tempPath(String dirPath, String fileName) {
        return dirPath + File.separator + fileName + ".temp";
    }

    private FilePaths() {
    }
}
