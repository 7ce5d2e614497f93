/* Stand-in for the Sensibill receipts SDK (no registry serves it): the receipt screens' options. */
package com.getsensibill.core.configuration;

public class FunctionalConfiguration {

    /** The options themselves. */
    public static class Options {
        public boolean showSearchInReceiptList;
    }

    private final Options functionalConfiguration = new Options();

    public Options getFunctionalConfiguration() {
        return functionalConfiguration;
    }
}
