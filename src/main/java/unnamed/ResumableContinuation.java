/*
 * Continuation that records the value it is resumed with, sets the sign bit of its label, and
 * re-enters RecoveryManager.process with itself so processing can continue from the saved label.
 */
package unnamed;

public final class ResumableContinuation extends SuspendContinuation
{
	public ResumableContinuation(RecoveryManager recoveryManager, SuspendContinuation continuation) {

		super(continuation);
		this.owner = recoveryManager;
	}
	public Object input;

	public Object result;

	public final RecoveryManager owner;

	public int label;

	@Override
	public final Object invokeSuspend(final Object parameter) {
		this.result = parameter;
		// the sign bit marks the continuation as resumed
		label = label | Integer.MIN_VALUE;

		return owner.process(null, this);
	}
}
