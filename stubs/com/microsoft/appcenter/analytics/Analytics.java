/* Stand-in for App Center's analytics service (see AppCenter). */
package com.microsoft.appcenter.analytics;

public final class Analytics {

    private Analytics() {
    }
}
