/*
 * Value object for one integer trigger. Equality compares only trigger, hashCode XORs it with
 * 1000003 so equal triggers hash alike, and toString prints it.
 */
package unnamed;

public final class ProfilingTrigger extends ProfilingEventBase {

    public final int trigger;

    public ProfilingTrigger(int trigger) {
        this.trigger = trigger;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof ProfilingTrigger) {
            return this.trigger == ((ProfilingTrigger) o).trigger;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return trigger ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProfilingTrigger{trigger=" + trigger + "}";
    }
}
