// Download library replacement (stubs/): file paths.
package f4;

import java.io.File;

public final class b_2 {
    /** Where a download is written until it is complete. */
    public static String c(String dirPath, String fileName) {
        return dirPath + File.separator + fileName + ".temp";
    }

    private b_2() {
    }
}
