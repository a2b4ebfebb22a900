/*
 * An account's identity is its id alone.
 */
package auth;

import java.util.Objects;

/** A signed-in user, equal to another with the same id. */
public class Account {
    public final String id;

    public Account(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // Uses Objects.equals, so two accounts with null ids are equal; hashCode uses the same id,
        // so hash maps stay consistent with equals.
        return o instanceof Account && Objects.equals(id, ((Account) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
