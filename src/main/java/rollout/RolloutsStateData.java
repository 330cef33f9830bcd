/*
 * A value wrapper around a set of rollout assignments, whose equality, hashing and text form
 * depend only on that set.
 */
package rollout;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

import java.util.Set;

public final class RolloutsStateData extends RolloutsState {
    public final Set rolloutAssignments;

    public RolloutsStateData(Set rolloutAssignments) {
        // Null is rejected at construction, so the later methods can call the set directly without
        // checks.
        if (rolloutAssignments == null) {
            throw new NullPointerException("Null rolloutAssignments");
        }
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RolloutsState)) {
            return false;
        }
        // Set equality ignores order, so two states holding the same assignments in any order are
        // equal.
        return this.rolloutAssignments.equals(((RolloutsState) o).getRolloutAssignments());
    }

    @Override
    public final Set getRolloutAssignments() {
        return this.rolloutAssignments;
    }

    @Override
    public final int hashCode() {
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
