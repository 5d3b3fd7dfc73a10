// Stand-in for com.google.firebase:firebase-messaging (FirebaseMessaging): no push servers here, getToken() completes with a token generated on this device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Executor executor = Executors.newSingleThreadExecutor();
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * The token is made once per process, off the calling thread, like the real call completes
     * later.
     */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            synchronized (this) {
                if (token == null) {
                    // A random value made on this device and never registered with FCM, so no push
                    // message can be addressed to it.
                    token = UUID.randomUUID().toString().replace("-", "");
                }
                source.setResult(token);
            }
        });
        return source.getTask();
    }
}
