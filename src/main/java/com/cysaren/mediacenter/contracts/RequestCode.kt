/*
 * Holds one request-code constant; because it is const, Java can read it as a static field.
 */
package com.cysaren.mediacenter.contracts

class RequestCode {
    companion object {
        const val TO_FINISH = 100
    }
}
