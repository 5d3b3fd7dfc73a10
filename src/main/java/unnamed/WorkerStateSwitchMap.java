/*
 * Builds, once at class load, an array indexed by each CoroutineScheduler$WorkerState ordinal. It
 * holds case numbers 1 to 5 for the five named states; for example, DORMANT's slot gets 4.
 */
package unnamed;

import kotlinx.coroutines.scheduling.CoroutineScheduler$WorkerState;

// Maps worker states to the case indices used when switching on them
public abstract class WorkerStateSwitchMap {
    public static final int[] $SwitchMap$kotlinx$coroutines$scheduling$CoroutineScheduler$WorkerState;

    static {
        // Sized to the enum's value count so every ordinal has a slot; slots never assigned stay
        // 0.
        int[] indices = new int[CoroutineScheduler$WorkerState.values().length];
        // Each entry sits in its own try. A state absent from the loaded enum raises
        // NoSuchFieldError, which is swallowed, leaving that slot 0 while the remaining entries
        // are still filled.
        try {
            indices[CoroutineScheduler$WorkerState.PARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[CoroutineScheduler$WorkerState.BLOCKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[CoroutineScheduler$WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[CoroutineScheduler$WorkerState.DORMANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[CoroutineScheduler$WorkerState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlinx$coroutines$scheduling$CoroutineScheduler$WorkerState = indices;
    }
}
