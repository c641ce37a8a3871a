/*
 * Posts commands onto the main looper through a Handler, and wraps a caller-supplied background
 * executor in a TaskQueue.
 */
package support.tasks.impl.util.executor;

import android.os.Handler;
import android.os.Looper;

import support.tasks.impl.util.TaskQueue;

import java.util.concurrent.Executor;

public class MainThreadTaskRunner implements TaskRunner {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each command is queued on the main thread's message loop, so it runs later there, not inside
     * execute.
     */
    public final Executor mainExecutor = command -> mainHandler.post(command);
    public final TaskQueue backgroundQueue;

    public MainThreadTaskRunner(Executor command) {
        this.backgroundQueue = new TaskQueue(command);
    }
}
