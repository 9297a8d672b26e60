/*
 * A LiveData that hands each value from setValue to at most one observer callback: setValue raises
 * a shared pending flag, and the first wrapped observer to run clears it.
 */
package com.cyvirix.android.quiz.Utils;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner lifecycleOwner, Observer<T> observer) {
        super.observe(lifecycleOwner, value -> {
            // Later observers, and re-deliveries of the same value after a lifecycle restart, find
            // the flag cleared and are skipped.
            if (pending.compareAndSet(true, false)) observer.onChanged(value);
        });
    }

    @Override
    public final void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
