package com.banking.core.models.response

/** A utility action the accounts page offers. */
class ActionModel
