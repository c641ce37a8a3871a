package support.tasks.impl.util;

import java.util.concurrent.Executor;

/**
 * Queue of background tasks over the executor that MainThreadTaskRunner hands in.
 */
public class TaskQueue {

    public final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }
}
