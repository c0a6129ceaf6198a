package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The state of a TaskSource's task: a TaskCompletionSource, which refuses a second completion and
 * whose own task TaskSource hands out.
 */
final class TaskImpl<TResult> {
    final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();

    void setResult(TResult result) {
        source.setResult(result);
    }

    void setException(Exception e) {
        source.setException(e);
    }

    boolean trySetResult(TResult result) {
        return source.trySetResult(result);
    }

    boolean trySetException(Exception e) {
        return source.trySetException(e);
    }
}
