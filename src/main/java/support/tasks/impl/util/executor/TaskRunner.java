/*
 * A method-less marker interface that MainThreadTaskRunner implements.
 */
package support.tasks.impl.util.executor;

public interface TaskRunner {
}
