/*
 * target is public and mutable, and it starts null until something sets it.
 */
package callbacks;

/**
 * The callback handed through a database configuration; target is the object it serves.
 */
public class ConfigCallback {
    public Object target;
}
