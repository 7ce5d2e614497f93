// Stand-in for the cheque image-check library's endorsement test (a native library that is not
// available here): only the result values the deposit screens use.
package com.alvetec.viplibrary

class RearEndorsementTest {
    enum class IURearEndorsement {
        VIP_ENDORSEMENT_TEST_NOT_TESTED,
        VIP_ENDORSEMENT_TEST_PASSED,
        VIP_ENDORSEMENT_TEST_FAILED
    }
}
