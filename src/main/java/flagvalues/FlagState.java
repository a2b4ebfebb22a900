/*
 * A mutable flag state; enabled starts false until it is set.
 */
package flagvalues;

/**
 * The state of one flag.
 */
public class FlagState {
    public boolean enabled;
}
