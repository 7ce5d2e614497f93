package com.beltera.mcs.interfaces;

/** The search icon of a location search field. */
public interface SearchClickListner {
    void searchIconClicked();
}
