/*
 * Forwards results and exceptions to a TaskImpl and exposes the Play services Task through its
 * source; the try variants return TaskImpl's boolean.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public class TaskSource<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<TResult>();

    public Task<TResult> getTask() {
        return task.source.getTask();
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }

    public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }

    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }
}
