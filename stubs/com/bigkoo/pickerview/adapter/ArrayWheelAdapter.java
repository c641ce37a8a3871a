// Stand-in for the items adapter of the unserved options-picker library (pickerview): the items a
// wheel shows.
package com.bigkoo.pickerview.adapter;

import java.util.ArrayList;

public class ArrayWheelAdapter<T> {
    private final ArrayList<T> items;
    private final int count;

    public ArrayWheelAdapter(ArrayList<T> items) {
        this(items, items.size());
    }

    /** Shows the first count items. */
    public ArrayWheelAdapter(ArrayList<T> items, int count) {
        this.items = items;
        this.count = count;
    }

    public int getItemsCount() {
        return Math.min(count, items.size());
    }

    public T getItem(int index) {
        return items.get(index);
    }
}
