package com.norvotor.Rxx;

import android.view.View;

import io.reactivex.Observable;

/**
 * Views as Observables.
 */
public class RxxView {

    /**
     * Emits the view each time it is clicked. The view's click listener is the subscription's:
     * a later subscription replaces an earlier one, and disposing removes it.
     */
    public static Observable<Object> clicks(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(v);
                }
            });
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
