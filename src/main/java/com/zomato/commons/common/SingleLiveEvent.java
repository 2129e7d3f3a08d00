package com.zomato.commons.common;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link MutableLiveData MutableLiveData} that delivers each newly set value only once,
 * to the first observer that receives it.
 *
 * @param <T> type of the held value
 */

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // Every observer is wrapped, and all wrappers share one flag. The first one to clear it
        // delivers the value; the others skip it until a new value is set.
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T object) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(object);
                }
            }
        });
    }

    @Override
    public final void setValue(T object) {
        // Raised before the value reaches the superclass, so wrappers called during that call find
        // it set.
        pending.set(true);
        super.setValue(object);
    }

}
