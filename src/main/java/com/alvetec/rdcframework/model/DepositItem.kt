package com.alvetec.rdcframework.model

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * One check in a deposit: its amount, what the server read from its MICR line, which images it
 * has and the errors and warnings the image checks or the server found on each side. The image
 * bytes themselves live in DepositModel.
 */
class DepositItem(private val id: Long, private var sequence: Int) {
    enum class RDCImageType { FRONTBW, FRONTCOLOR, BACKBW, BACKCOLOR }

    interface ImageCallback {
        fun onImageLoaded(bitmap: Bitmap?)
    }

    private var amount: Double = 0.0
    private var frontImage: ByteArray? = null
    private var backImage: ByteArray? = null
    private val frontErrors: MutableList<String> = ArrayList()
    private val backErrors: MutableList<String> = ArrayList()
    private val frontWarnings: MutableList<String> = ArrayList()
    private val backWarnings: MutableList<String> = ArrayList()
    private var routingNumber: String? = null
    private var accountNumber: String? = null
    private var checkNumber: String? = null
    private var serialNumber: String? = null
    private var micrLine: String? = null
    private var captureDate: Long = 0
    private var checkBounds: Rect? = null

    fun itemId(): Long = id
    fun getItemId(): Long = id
    fun sequenceNumber(): Int = sequence
    fun setSequenceNumber(sequence: Int) { this.sequence = sequence }

    fun amount(): Double = amount
    fun getAmount(): Double = amount
    fun setAmount(amount: Double) { this.amount = amount }

    fun hasFrontImage(): Boolean = frontImage != null
    fun hasFront(): Boolean = hasFrontImage()
    fun hasBackImage(): Boolean = backImage != null
    fun frontImage(): ByteArray? = frontImage
    fun backImage(): ByteArray? = backImage
    fun setFrontImage(data: ByteArray?) { frontImage = data; captureDate = System.currentTimeMillis() }
    fun setBackImage(data: ByteArray?) { backImage = data }

    /** Clears what the last front capture left, before a new front image is stored. */
    fun prepareFront() {
        frontErrors.clear()
        frontWarnings.clear()
        routingNumber = null
        accountNumber = null
        checkNumber = null
        serialNumber = null
        micrLine = null
    }

    /** Clears what the last back capture left, before a new back image is stored. */
    fun prepareBack() {
        backErrors.clear()
        backWarnings.clear()
    }

    fun getFrontError(): List<String> = frontErrors
    fun getBackError(): List<String> = backErrors
    fun getFrontWarning(): List<String> = frontWarnings
    fun getBackWarning(): List<String> = backWarnings
    fun setErrors(front: List<String>, back: List<String>) {
        frontErrors.clear(); frontErrors.addAll(front)
        backErrors.clear(); backErrors.addAll(back)
    }
    fun setWarnings(front: List<String>, back: List<String>) {
        frontWarnings.clear(); frontWarnings.addAll(front)
        backWarnings.clear(); backWarnings.addAll(back)
    }
    fun isFrontError(): Boolean = frontErrors.isNotEmpty()
    fun isBackError(): Boolean = backErrors.isNotEmpty()
    fun isFrontWarning(): Boolean = frontWarnings.isNotEmpty()
    fun isBackWarning(): Boolean = backWarnings.isNotEmpty()
    fun getErrorCount(): Int = frontErrors.size + backErrors.size
    fun getWarningCount(): Int = frontWarnings.size + backWarnings.size
    fun hasErrors(): Boolean = getErrorCount() > 0
    fun hasWarnings(): Boolean = getWarningCount() > 0

    /** Complete when both sides are captured, the amount is set and nothing is in error. */
    fun isComplete(): Boolean = hasFrontImage() && hasBackImage() && amount > 0.0 && !hasErrors()

    fun routingNumber(): String? = routingNumber
    fun accountNumber(): String? = accountNumber
    fun checkNumber(): String? = checkNumber
    fun serialNumber(): String? = serialNumber
    fun micrLine(): String? = micrLine
    fun captureDate(): Long = captureDate
    fun setMicr(micrLine: String?, routingNumber: String?, accountNumber: String?, checkNumber: String?, serialNumber: String?) {
        this.micrLine = micrLine
        this.routingNumber = routingNumber
        this.accountNumber = accountNumber
        this.checkNumber = checkNumber
        this.serialNumber = serialNumber
    }

    /** Where the front image found the check, used to search the back image; null before. */
    fun checkBounds(): Rect? = checkBounds
    fun setCheckBounds(bounds: Rect?) { checkBounds = bounds }
}
