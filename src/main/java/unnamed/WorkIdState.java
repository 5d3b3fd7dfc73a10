/*
 * Pairs a work id with a state and compares them by value: two instances are equal when the states
 * are identical and the ids are equal. The hash is the id hash times 31 plus the state hash. Both
 * fields must be non-null when hashed or compared, and changing them afterwards changes the hash.
 */
package unnamed;

import androidx.work.WorkInfo$State;

public final class WorkIdState {
    public String workId;
    public WorkInfo$State state;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof WorkIdState)) {
            return false;
        }
        WorkIdState other = (WorkIdState) obj;
        if (this.state != other.state) {
            return false;
        }
        return this.workId.equals(other.workId);
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode() + (this.workId.hashCode() * 31);
    }
}
