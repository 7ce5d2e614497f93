package com.banking.core.models.response

/** A label of the accounts page (its text as the server sends it). */
class LabelModel
