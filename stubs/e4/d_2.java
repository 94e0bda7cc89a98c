// Download library replacement (stubs/): deletes a task's partly downloaded file.
package e4;

import java.io.File;

public final class d_2 implements Runnable {
    private final a_2 task;

    public d_2(a_2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        new File(f4.b_2.c(task.b, task.c)).delete();
    }
}
