/*
 * Holds a Cof status: active and needCofFeedback flags plus type, reason and merchant class
 * strings, each filled only through its setter; with no getters, the private fields are read back
 * only by serialization or reflection.
 */
package com.beltera.mcs.model.transactionenrichment;

/** Cof Status of the card app (fields as the card server and the screens use them). */
public class CofStatus implements java.io.Serializable {
    /**
     * Fixed at 1 so a serialized copy stays readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Both booleans are false until set.
     */
    private boolean active;
    private String cofType;
    private String detectionReason;
    private String merchantClass;
    private String merchantClassId;
    private boolean needCofFeedback;
    private String statusReason;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCofType(String cofType) {
        this.cofType = cofType;
    }

    public void setDetectionReason(String detectionReason) {
        this.detectionReason = detectionReason;
    }

    public void setMerchantClass(String merchantClass) {
        this.merchantClass = merchantClass;
    }

    public void setMerchantClassId(String merchantClassId) {
        this.merchantClassId = merchantClassId;
    }

    public void setNeedCofFeedback(boolean needCofFeedback) {
        this.needCofFeedback = needCofFeedback;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

}
