package com.banking.core.models.response

/** The server's answer to a recipient delete: the id of the response. */
class DeleteSingleRecipientResponseModel(val responseId: String)
