// Stand-in for Datadog's Android SDK file reader/writer (dd-sdk-android-core is not served here).
// Callers only hold it.
package com.datadog.android.core.internal.persistence.file

interface FileReaderWriter
