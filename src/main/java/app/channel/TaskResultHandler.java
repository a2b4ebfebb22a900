package app.channel;

import java.util.HashMap;
import java.util.Map;

import tasks.TaskHolder;

import messaging.ChannelResult;

/**
 * Completes the holder's task with the outcome of a method call.
 */
public final class TaskResultHandler implements ChannelResult {
    public final TaskHolder holder;

    public TaskResultHandler(TaskHolder holder) {
        this.holder = holder;
    }

    /**
     * The task completes only once, so each handler takes exactly one success or error; a second
     * outcome makes the completion source throw.
     */
    @Override
    public void success(Object result) {
        holder.taskCompletionSource.setResult(result);
    }

    @Override
    public void notImplemented() {
    }

    /**
     * Fails the task. Details that are not a map are replaced by an empty map.
     */
    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        Map<String, Object> detailMap = new HashMap<>();
        // A null message becomes fixed default text.
        errorMessage = errorMessage == null ? "An unknown error occurred" : errorMessage;
        // The cast is unchecked, so key types are not verified here.
        detailMap = errorDetails instanceof Map ? (Map<String, Object>) errorDetails
                : detailMap;
        ResultException resultException = new ResultException(errorCode, errorMessage,
                detailMap);
        holder.taskCompletionSource.setException(resultException);
    }
}
