/* Stand-in for the Sensibill receipts SDK: the program only releases it at logout. */
package com.getsensibill.core;

public final class SensibillSDK {

    private SensibillSDK() {
    }

    public static void release() {
    }
}
