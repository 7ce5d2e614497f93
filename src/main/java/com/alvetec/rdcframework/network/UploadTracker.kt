package com.alvetec.rdcframework.network

import com.alvetec.rdcframework.model.DepositItem
import java.util.Collections

/**
 * Which checks have an image on its way to the deposit service (the item screens show a spinner).
 */
class UploadTracker private constructor() {
    private val uploading: MutableSet<Long> = Collections.synchronizedSet(HashSet())

    fun isUploading(item: DepositItem): Boolean = uploading.contains(item.itemId())
    fun started(item: DepositItem) { uploading.add(item.itemId()) }
    fun finished(item: DepositItem) { uploading.remove(item.itemId()) }

    companion object {
        private val instance = UploadTracker()

        @JvmStatic
        fun getInstance(): UploadTracker = instance
    }
}
