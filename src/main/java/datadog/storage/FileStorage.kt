/*
 * Keeps an InternalLogger and a FileReaderWriter as private dependencies, and declares no methods
 * besides an empty companion object.
 */
package datadog.storage

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.persistence.file.FileReaderWriter

internal class FileStorage(
    private val internalLogger: InternalLogger,
    private val fileReaderWriter: FileReaderWriter,
) {
    companion object
}
