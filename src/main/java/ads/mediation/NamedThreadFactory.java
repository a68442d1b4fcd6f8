package ads.mediation;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread factory that names the newly created threads.
 *
 * <p>The thread's name includes the given name prefix and a running number.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String namePrefix;
    public final AtomicInteger threadCount;

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
        // Numbering starts at 1 and getAndIncrement keeps it unique across threads, e.g.
        // "AdWorker(ClientSingle) #1".
        threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable r) {
        int threadNum = threadCount.getAndIncrement();
        String threadName = "AdWorker(" + namePrefix + ") #" + threadNum;
        return new Thread(r, threadName);
    }
}
