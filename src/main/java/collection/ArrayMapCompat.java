package collection;

import androidx.collection.ArrayMap;

public class ArrayMapCompat<K, V> extends ArrayMap<K, V> {
    public ArrayMapCompat(int capacity) {
        super(capacity);
    }
}
