/*
 * Keeps one volatile state object that is swapped atomically through a static field updater, with
 * a null initial state replaced by y5_2.u.
 */
package stateflow;

import com.google.android.gms.internal.measurement.y5_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class AtomicStateHolder implements StateHolder {
    /**
     * The updater finds the field by the name "state", so that field must stay a volatile Object
     * under that name, or creating the updater fails.
     */
    public static final AtomicReferenceFieldUpdater<AtomicStateHolder, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(AtomicStateHolder.class, Object.class, "state");
    private volatile Object state;

    public AtomicStateHolder(Object initial) {
        // null is stored as the marker, which readers turn back into null.
        this.state = initial == null ? y5_2.u : initial;
    }

    /**
     * Compares by identity, so expect must be the exact instance stored, including y5_2.u.
     */
    public boolean compareAndSet(Object expect, Object update) {
        return stateUpdater.compareAndSet(this, expect, update);
    }
}
