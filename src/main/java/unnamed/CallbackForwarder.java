/*
 * Forwards callbacks inherited from gs4 to ten injected collaborators, and most overrides just
 * pass control to one or two of them. Errors take a single path: S and T build a pj5 and hand it
 * to b3, which wraps it and passes it to errorSink. The only shared state is stateHolder's flag t,
 * which F and u read and write under a lock on stateHolder. Several callbacks have empty bodies
 * and do nothing.
 */
package unnamed;

public class CallbackForwarder extends gs4 {
    public final va5 verbRepository;
    public final ud5 wordRepository;
    public final hb5 trackingRepository;
    public final ResultTarget sessionRepository;
    public final FilteredSetRunner cacheRepository;
    public final vc5 eventSink;
    public final ac5 syncManager;
    public final be5 stateHolder;
    public final tc5 statusReporter;
    public final fb5 errorSink;


    /**
     * Stores the collaborators; no callback below replaces or clears any of them.
     */
    public CallbackForwarder(va5 verbRepository, ud5 wordRepository, hb5 trackingRepository, ResultTarget sessionRepository, FilteredSetRunner cacheRepository, vc5 eventSink, ac5 syncManager, be5 stateHolder, tc5 statusReporter, fb5 errorSink) {
        this.verbRepository = verbRepository;
        this.wordRepository = wordRepository;
        this.trackingRepository = trackingRepository;
        this.sessionRepository = sessionRepository;
        this.cacheRepository = cacheRepository;
        this.eventSink = eventSink;
        this.syncManager = syncManager;
        this.stateHolder = stateHolder;
        this.statusReporter = statusReporter;
        this.errorSink = errorSink;
    }

    @Override
    public void A2() {

    }

    @Override
    public final void C2(pj5 error) {

    }

    @Override
    public void F() {
        // F and u both hold this lock, so u's test-and-set of t cannot interleave with F's write.
        // F posts uz4.T and sets t on every call.
        synchronized (stateHolder) {
            stateHolder.u2(uz4.T);
            stateHolder.t = true;
        }
    }

    @Override
    public final void H1(co4 source, String str) {

    }

    @Override
    public final void M(int i) {

    }

    @Override
    public void O2(cx4 request) {

    }

    @Override
    public void Q1(ax4 response) {

    }

    @Override
    public final void S(int i) {
        // S and T build the same kind of error: S passes its int with an empty string, and T
        // passes code 0 with its string.
        b3(new pj5(i, "", "undefined", null, null));
    }

    @Override
    public final void T(String str) {
        b3(new pj5(0, str, "undefined", null, null));
    }

    @Override
    public final void a() {
        verbRepository.E0();
        wordRepository.G0();
    }

    @Override
    public final void b3(pj5 error) {
        // Each error reaches errorSink only after sg1.I(8, ...) wraps it.
        pj5 wrapped = sg1.I(8, error);
        errorSink.E(wrapped);
    }

    @Override
    public final void c() {
        syncManager.T3(4);
    }

    @Override
    public final void e() {
        sessionRepository.y2();
    }

    @Override
    public final void e4(int i, String str) {

    }

    @Override
    public final void g() {
        cacheRepository.f();
    }

    @Override
    public void i() {
        trackingRepository.q();
        // trackingRepository.q() runs before the status is posted.
        statusReporter.u2(uz4.M);
    }

    @Override
    public final void j() {
        syncManager.e();
        statusReporter.u2(rz4.J);
    }

    @Override
    public final void l() {
        stateHolder.u2(uz4.U);
    }

    @Override
    public void m() {
        stateHolder.u2(rz4.P);
    }

    @Override
    public final void u() {
        synchronized (stateHolder) {
            // rz4.Q is posted only while t is still false, so it appears at most once, unless
            // other code resets t. pz4.S is posted on every call. Example: F then u posts uz4.T,
            // then pz4.S only.
            if (!stateHolder.t) {
                stateHolder.u2(rz4.Q);
                stateHolder.t = true;
            }
            stateHolder.u2(pz4.S);
        }
    }

    @Override
    public void v() {

    }

    @Override
    public final void y3(String str, String str2) {
        eventSink.g1(str, str2);
    }

}
