// Stand-in for androidx.databinding:databinding-runtime's ObservableArrayList (not served): an
// ArrayList that tells its list callbacks about add and set, the changes the code makes.
package androidx.databinding;

import java.util.ArrayList;

/**
 * Only add(T) and set notify here; remove, clear, addAll and add(int, T) change the list silently,
 * whereas the library's ObservableArrayList notifies its callbacks for those too.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private static final int CHANGED = 1;
    private static final int INSERTED = 2;

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, Integer> NOTIFIER =
            new CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, Integer>() {
                @Override
                public void onNotifyCallback(OnListChangedCallback callback, ObservableList sender, int type, Integer index) {
                    if (type == INSERTED) {
                        callback.onItemRangeInserted(sender, index, 1);
                    } else {
                        callback.onItemRangeChanged(sender, index, 1);
                    }
                }
            };

    @SuppressWarnings("rawtypes")
    private final transient CallbackRegistry<OnListChangedCallback, ObservableList, Integer> mListeners =
            new CallbackRegistry<>(NOTIFIER);

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        mListeners.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        mListeners.remove(callback);
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        mListeners.notifyCallbacks(this, INSERTED, size() - 1);
        return true;
    }

    @Override
    public T set(int index, T object) {
        T old = super.set(index, object);
        mListeners.notifyCallbacks(this, CHANGED, index);
        return old;
    }
}
