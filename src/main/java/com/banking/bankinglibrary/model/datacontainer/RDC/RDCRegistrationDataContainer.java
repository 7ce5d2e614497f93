package com.banking.bankinglibrary.model.datacontainer.RDC;

/**
 * The registration status check's answer: with it, the capture library the FI uses (MANUAL turns
 * auto capture off) and how the captured images are sent: their longest side at most
 * imageMaxPixelWidth pixels (0 or less: as taken), their format (JPEG, PNG) and JPEG quality.
 */
public class RDCRegistrationDataContainer extends RDCAcceptRegistrationDataContainer {

    private String library;

    public String getLibrary() {
        return library;
    }

    private String imageMaxPixelWidth;
    private String imageFormat;
    private int compressionQuality;

    public String getImageMaxPixelWidth() {
        return imageMaxPixelWidth;
    }

    public String getImageFormat() {
        return imageFormat;
    }

    public int getCompressionQuality() {
        return compressionQuality;
    }
}
