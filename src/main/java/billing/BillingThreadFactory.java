/*
 * Wraps the platform default thread factory and only renames each thread it creates, using a
 * shared counter.
 */
package billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates threads named PlayBillingLibrary-N, where N counts up from 1.
 */
public final class BillingThreadFactory implements ThreadFactory {

  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  public final AtomicInteger threadCount = new AtomicInteger(1);

  @Override
  public final Thread newThread(Runnable runnable) {
    final Thread thread = defaultFactory.newThread(runnable);
    // getAndIncrement yields the old value, so threads get 1, 2, 3 in order, unique even under
    // concurrent calls.
    final String threadName = "PlayBillingLibrary-" + threadCount.getAndIncrement();
    thread.setName(threadName);
    return thread;
  }
}
