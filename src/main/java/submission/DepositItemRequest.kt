/*
 * Holds one check's fields, each zero or null until set. Each property has a public getter and a
 * private setter, so the explicit set methods are the only way code outside this class can write
 * them.
 */
package submission

/**
 * One check of a submission as it is sent: its MICR fields, amount and front images.
 */
class DepositItemRequest {
    /**
     * The check's place within its submission.
     */
    var sequenceNumber: Int = 0
        private set
    var routingNumber: String? = null
        private set
    var accountNumber: String? = null
        private set
    var checkNumber: String? = null
        private set
    var serialNumber: String? = null
        private set
    var amount: Double = 0.0
        private set
    var micrLine: String? = null
        private set
    var captureDate: Long = 0
        private set
    /**
     * The front image in two forms, kept as raw bytes.
     */
    var frontImageBW: ByteArray? = null
        private set
    var frontImageColor: ByteArray? = null
        private set

    /**
     * Java-style setters allow callers to fill in a request field by field while the Kotlin
     * property setters stay private.
     */
    fun setSequenceNumber(value: Int) { sequenceNumber = value }
    fun setRoutingNumber(value: String?) { routingNumber = value }
    fun setAccountNumber(value: String?) { accountNumber = value }
    fun setCheckNumber(value: String?) { checkNumber = value }
    fun setSerialNumber(value: String?) { serialNumber = value }
    fun setAmount(value: Double) { amount = value }
    fun setMicrLine(value: String?) { micrLine = value }
    fun setCaptureDate(value: Long) { captureDate = value }
    fun setFrontImageBW(value: ByteArray?) { frontImageBW = value }
    fun setFrontImageColor(value: ByteArray?) { frontImageColor = value }
}
