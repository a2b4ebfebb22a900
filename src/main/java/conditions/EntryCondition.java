/*
 * The flag map arrives untyped, so implementations cast it before looking up a flag.
 */
package conditions;

/**
 * Tells from a map of flag states whether an entry is enabled.
 */
public interface EntryCondition {
    boolean isFlagEnabled(Object flags);
}
