/*
 * Callback object whose behaviour in create and then depends on the kind it was built with. create
 * returns values from ExecutorsRegistrar or results of Firebase registrar methods, and then
 * returns 403 for kind 3 and -1 for any other kind. The other callbacks ignore kind: failures are
 * logged, a success result is logged as an installation ID, get returns
 * DefaultValueFactory.create(), and insets handling changes only the bottom padding. The static
 * helpers build a message and always throw.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.util.Log;
import android.view.View;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;

public final class ServiceFactory implements FailureListener, TaskContinuation, ValueProvider, ComponentFactory, SuccessListener, InsetsListener, ServiceCallback {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    public static ApplicationExitInfo asApplicationExitInfo(Object value) {
        // Unchecked cast: a value of another type throws ClassCastException.
        return (ApplicationExitInfo) value;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * Like the other throwing helpers, the message is the prefix followed directly by the appended
     * values, with no separator.
     */
    public static void throwIllegalStateWithInt(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }

    public static void throwIllegalStateWithValues(Object first, Object second, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwRuntimeWithValue(Object value, String message) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString());
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwIllegalArgumentWithValues(String message, Object first, Object second, Object third, Object fourth) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwIllegalStateWithCause(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static void throwIllegalArgumentWithInt(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwIOException(Object value, String message) throws IOException {
        throw new IOException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentWithValue(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    @Override
    public void onFailure(Exception error) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", error);
    }

    @Override
    public Object then(PendingTask task) {
        int status;
        switch (this.kind) {
            case 3:
                status = 403;
                break;
            default:
                // 0xFFFFFFFF is -1 as an int; the value is boxed to Integer on return.
                status = 0xFFFFFFFF;
        }
        return status;
    }

    @Override
    public Object get() {
        return DefaultValueFactory.create();
    }

    @Override
    public Object create(Configuration2 container) {
        // Kinds 0 and 1 return the result of get() on ExecutorsRegistrar fields. Kind 2 returns
        // UiExecutor.INSTANCE, and 15 and 17 pass the container to registrar methods. Any other
        // kind, including 3, takes the default sessions registrar path.
        switch (this.kind) {
            case 0:
                return ExecutorsRegistrar.c.get();
            case 1:
                return ExecutorsRegistrar.b.get();
            case 2: {
                LazyValue uiExecutor = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
            case 15:
                return FirebaseInstallationsRegistrar.a(container);
            case 17:
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Unchecked cast, so a non-String result throws ClassCastException; a null ID is appended
        // as the text null.
        String installationId = (String)result;
        StringBuilder sb = new StringBuilder();
        sb.append("Starting InAppMessaging runtime with Installation ID ");
        sb.append(installationId);
        MessagingLogger.info(sb.toString());
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsets) {
        // Only the bottom padding changes, taking the bottom value of the requested inset types;
        // the method returns the CONSUMED constant rather than the incoming insets.
        InsetValues insets = windowInsets.impl.getInsets(519);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.bottom);
        return WindowInsetsWrapper.CONSUMED;
    }
}
