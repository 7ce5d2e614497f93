package com.beltera.mcs.interfaces;

/** A click on a list row: the row's view (or model) and the item it shows. */
public interface RowClickListener {
    void onItemClicked(Object view, Object item);
}
