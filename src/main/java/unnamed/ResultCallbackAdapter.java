/*
 * Turns result-listener callbacks into events on a ResultTarget: start and stop dispatch fixed
 * events, and a result dispatches a ResultMessage2 carrying ResultData plus the session id and
 * token copied from the request at construction. The request's own result, when present, wins over
 * the one passed to onResult.
 */
package unnamed;

public final class ResultCallbackAdapter implements ResultListener3 {
    public final ResultTarget target;
    public final ResultInfo initialResult;
    public final String sessionId;
    public final String sessionToken;

    public ResultCallbackAdapter(ResultTarget target, ResultRequest actionRequest) {
        this.target = target;
        this.initialResult = actionRequest.result;
        this.sessionId = actionRequest.sessionId;
        this.sessionToken = actionRequest.sessionToken;
    }

    @Override
    public final void onStarted() {
        target.dispatch(ResultEvents.STARTED_EVENT);
    }

    @Override
    public final void onResult(ResultInfo result) {
        ResultInfo fallback = this.initialResult;
        ResultInfo info = fallback != null ? fallback : result;
        String initialMessage;
        int initialCode;

        // With neither result available, the data falls back to an empty message and code 1.
        if (info != null) {
            initialMessage = info.message;
            initialCode = info.code;
        } else {
            initialMessage = "";
            initialCode = 1;
        }

        ResultData resultData = new ResultData(initialMessage, initialCode);
        BaseListener baseListener = this.target;
        baseListener.dispatch(new ResultMessage2(15, resultData, this.sessionId, this.sessionToken));
    }

    @Override
    public final void onStopped() {
        target.dispatch(ResultSignals.STOPPED_EVENT);
    }
}
