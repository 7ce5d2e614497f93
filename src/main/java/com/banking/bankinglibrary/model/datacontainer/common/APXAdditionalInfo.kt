package com.banking.bankinglibrary.model.datacontainer.common

/** Name/value pairs the bank server adds to a response. */
data class APXAdditionalInfo(val additionalInfo: Map<String, String>? = null)

/** Warnings the bank server attaches to an otherwise successful response. */
data class APXWarnings(val warning: List<String>? = null)
