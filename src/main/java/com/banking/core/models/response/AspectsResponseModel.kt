package com.banking.core.models.response

/** The server's aspects answer: its list of aspects (required, possibly empty). */
class AspectsResponseModel(val aspects: List<AspectModel>) {

    /** One aspect. */
    class AspectModel
}
