/*
 * j stores the value it receives in lastInput, sets the top bit of stateFlags and re-enters
 * owner.invoke with this object, returning that call's result.
 */
package unnamed;

public final class SuspendContinuation extends g40 {
    public ResultHolder pendingResult;
    public boolean resumed;
    public Object lastInput;
    public int stateFlags;
    public final ContinuationOwner owner;

    public SuspendContinuation(ContinuationOwner function, g40 continuation) {
        super(continuation);
        this.owner = function;
    }

    @Override
    public final Object j(Object obj) {
        this.lastInput = obj;
        // marks the following call as a resumption
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
