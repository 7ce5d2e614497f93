package com.banking.bankinglibrary.model.JSON.navigation.item;

/** A navigation entry that heads a group of features (a landing page). */
public class SectionItem extends Item {

    public SectionItem(String label, String id, String group) {
        super(label, null, id, id, null, group, Type.SECTION);
    }
}
