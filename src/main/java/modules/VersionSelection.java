/*
 * The fields are mutable and start at 0, so choice reads as neither until it is set.
 */
package modules;

/**
 * The versions seen and the choice made: 1 remote, -1 local, 0 neither.
 */
public class VersionSelection {
    public int remoteVersion;
    public int localVersion;
    public int choice;
}
