package com.alvetec.rdcframework.network

/**
 * An update of one check sent to the deposit service: which part of the item it carries.
 */
class DepositItemUpdateOperation(val type: RDCDepositItemUpdateOperationType) {
    enum class RDCDepositItemUpdateOperationType { FRONTIMAGEONLY, BACKIMAGEONLY, AMOUNTONLY, ALL }
}
