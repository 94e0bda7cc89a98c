// Download library replacement (stubs/): forgets a download: drops its id from the queue and its partial file.
package f4;

import java.io.File;

public final class a_2 implements Runnable {
    private final int id;
    private final String tempPath;

    public a_2(int id, String tempPath) {
        this.id = id;
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        c4.b_2.a().a.remove(id);
        new File(tempPath).delete();
    }
}
