package com.banking.bankinglibrary.model.datacontainer.RDC;

/** The front and back images of a deposited check (rdc/checkimage), each as base 64 text. */
public class RDCGetImageDataContainer {

    private String frontImage;
    private String backImage;

    public String getmFrontImage() {
        return frontImage;
    }

    public String getmBackImage() {
        return backImage;
    }
}
