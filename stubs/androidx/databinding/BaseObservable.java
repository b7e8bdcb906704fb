// Stand-in for androidx.databinding.BaseObservable of the databinding runtime (not served here).
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class BaseObservable implements Observable {
    private transient List<OnPropertyChangedCallback> mCallbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) mCallbacks = new ArrayList<>();
        // Adding a callback that is already present adds it again, so it is notified twice; the
        // databinding runtime's registry keeps only one copy.
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) mCallbacks.remove(callback);
    }

    public void notifyChange() { notifyPropertyChanged(0); }

    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> callbacks;
        synchronized (this) {
            if (mCallbacks == null) return;
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (OnPropertyChangedCallback cb : callbacks) cb.onPropertyChanged(this, fieldId);
    }
}
