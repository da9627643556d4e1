// Stand-in for the AppLovin ads SDK (outside code, not available here): only the members this app calls.
package com.applovin.impl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Settles once both the fetched and the activated config task are done: true when a fetch gave a result. */
public final class ss implements Continuation<Object, Task<Object>> {
    public final Object fetcher;
    public final Task<?> fetched, activated;

    public ss(Object fetcher, Task<?> fetched, Task<?> activated) {
        this.fetcher = fetcher;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task<Object> then(Task<Object> all) {
        return Tasks.forResult((Object) (fetched.isSuccessful() && fetched.getResult() != null));
    }
}
