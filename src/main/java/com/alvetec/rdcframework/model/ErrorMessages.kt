package com.alvetec.rdcframework.model

/**
 * Maps the image-check error codes to the names of the string resources that explain them, one
 * map for each side of the check.
 */
object ErrorMessages {
    private val front: Map<String, String> = mapOf(
        "ImageTooSmall" to "rdc_error_image_too_small",
        "ImageTooDark" to "rdc_error_image_too_dark",
        "ImageTooBright" to "rdc_error_image_too_bright",
        "ImageBlurry" to "rdc_error_image_blurry",
        "CornersNotFound" to "rdc_error_corners_not_found",
        "MICRNotFound" to "rdc_error_micr_not_found",
        "SystemError" to "rdc_error_system"
    )
    private val back: Map<String, String> = mapOf(
        "ImageTooSmall" to "rdc_error_image_too_small",
        "ImageTooDark" to "rdc_error_image_too_dark",
        "ImageTooBright" to "rdc_error_image_too_bright",
        "ImageBlurry" to "rdc_error_image_blurry",
        "CornersNotFound" to "rdc_error_corners_not_found",
        "EndorsementMissing" to "rdc_error_endorsement_missing",
        "SystemError" to "rdc_error_system"
    )

    @JvmStatic
    fun frontErrors(): Map<String, String> = front

    @JvmStatic
    fun backErrors(): Map<String, String> = back
}
