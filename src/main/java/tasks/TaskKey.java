package tasks;

/** A menu of a cascade; its identity keys the hover posts made for it. */
public final class TaskKey {
}
