/* Stand-in for the MiSnap cheque-capture SDK (not served): the kind of document captured (CheckFront, CheckBack). */
package com.miteksystems.misnap.params;

public class DocType {
    private final String name;

    public DocType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
