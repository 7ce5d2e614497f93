package com.alvetec.rdcframework.api

/**
 * What the host's DepositConfirmer decided about a submission: send it, send it held for review,
 * or drop it.
 */
enum class RDCDepositContinuationMethod { ACCEPT, HOLD, DENY }
