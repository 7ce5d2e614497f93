// Stand-in for Datadog's Android SDK logger interface (com.datadoghq:dd-sdk-android-core is not
// served here). Callers only hold it.
package com.datadog.android.api

interface InternalLogger
