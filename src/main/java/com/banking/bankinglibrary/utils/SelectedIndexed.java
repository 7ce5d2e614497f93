package com.banking.bankinglibrary.utils;

import java.util.List;

/** A selected item together with its position in the list it was chosen from (-1 when absent). */
public class SelectedIndexed<T> {

    private final T selected;
    private final int index;

    public SelectedIndexed(T selected, List<? extends T> items) {
        this.selected = selected;
        this.index = items != null ? items.indexOf(selected) : -1;
    }

    public T getSelected() {
        return selected;
    }

    public int getIndex() {
        return index;
    }
}
