package results;

/**
 * The value that completes a task's source.
 */
public class TaskResult {
}
