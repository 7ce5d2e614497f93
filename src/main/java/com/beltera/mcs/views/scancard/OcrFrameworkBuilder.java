package com.beltera.mcs.views.scancard;

/**
 * Builds the card-scanning framework the app uses: the DyScan scanner of {@link ScanActivity}.
 */
public class OcrFrameworkBuilder {
    public IOCRFramework build() {
        return new DyScanOcrFramework();
    }
}
