/*
 * Reports a failed step by its method name and integer return code, and builds the exception
 * message from both.
 */
package com.banking.bankinglibrary.ibm.trusteer;

/** A failed step of the device risk assessment. */
public class TasDraException extends Exception {

    private final String methodName;
    private final int returnCode;

    public TasDraException(String methodName, int returnCode) {
        // For example, methodName "init" and returnCode 7 give the message "init failed: 7".
        super(methodName + " failed: " + returnCode);
        this.methodName = methodName;
        this.returnCode = returnCode;
    }

    public String getMethodName() {
        return methodName;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
