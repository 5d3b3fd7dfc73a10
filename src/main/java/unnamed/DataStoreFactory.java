/*
 * Lazily supplies one of two values for its owner, chosen by variant. Variant 0 reads the owner's
 * delegate value and returns its data. Any other variant opens a DataStoreImpl on the manager's
 * canonical file, first registering that path in a static set under a shared lock, so a second
 * store on the same file is refused. Every throwable, including checked I/O failures from
 * resolving the file, leaves unchanged through rethrow.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreFactory extends Lazy implements FunctionBase {
    public final int variant;
    public final DefaultDataStoreFactory owner;

    public DataStoreFactory(DefaultDataStoreFactory owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object create() {
        switch (variant) {
            case 0:
                try {
                    return ((DataStoreImpl) this.owner.delegate.getValue()).data;
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            default:
                try {
                    DataStoreManager dataStoreManager = this.owner.manager;
                    // Canonicalising first makes different spellings of one path map to the same
                    // entry in ACTIVE_FILES.
                    File canonicalFile = ((File) dataStoreManager.fileProducer.create()).getCanonicalFile();
                    synchronized (DataStoreManager.LOCK) {
                        String absolutePath = canonicalFile.getAbsolutePath();
                        Set set = DataStoreManager.ACTIVE_FILES;
                        if (set.contains(absolutePath)) {
                            throw new IllegalStateException("There are multiple DataStores active for the same file: " + absolutePath + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).".toString());
                        }
                        absolutePath.getClass();
                        set.add(absolutePath);
                    }
                    return new DataStoreImpl(canonicalFile, dataStoreManager.codec, (Serializer) dataStoreManager.coordinatorFactory.apply(canonicalFile), new FileProducer(0, canonicalFile));
                } catch (Throwable th2) {
                    throw rethrow(th2);
                }
        }
    }

    // rethrows any throwable, checked or not, unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is not checked at run time, so the original throwable is
        // thrown as is.
        throw (T) thrown;
    }
}
