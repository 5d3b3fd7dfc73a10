/*
 * Value holder for a list of rollout assignments; it is compared, hashed and printed through that
 * list alone.
 */
package unnamed;

import java.util.List;

public final class RolloutsState extends RolloutsBase {

  /** The list of rollout assignments stored with rollouts state. */
  public final List rolloutAssignments;

  public RolloutsState(List rolloutAssignments) {
    this.rolloutAssignments = rolloutAssignments;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RolloutsBase) {
      RolloutsState that = (RolloutsState) (RolloutsBase) o;
      return this.rolloutAssignments.equals(that.rolloutAssignments);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1000003 and XORs in the list's hash, so equal lists give equal hashes, as equals
    // requires.
    int h = 1000003;
    h ^= this.rolloutAssignments.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
  }
}
