/* Stand-in for App Center's crash service (see AppCenter). */
package com.microsoft.appcenter.crashes;

public final class Crashes {

    private Crashes() {
    }
}
