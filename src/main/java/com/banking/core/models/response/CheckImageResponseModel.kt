package com.banking.core.models.response

/** The bank's answer to a request for a deposited check's images (base 64, front and back). */
data class CheckImageResponseModel(val checkImageResponse: CheckImageResponse) {
    class CheckImageResponse {
        var frontImage: String? = null
        var backImage: String? = null
    }
}

/** The bank's answer to a request for a deposit slip's image (base 64). */
data class DepositSlipImageResponseModel(val depositSlipImageResponse: DepositSlipImageResponse) {
    class DepositSlipImageResponse {
        var image: String? = null
    }
}
