// Stand-in for androidx.lifecycle.Observer of lifecycle-livedata-core, which is served only as an AAR.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
