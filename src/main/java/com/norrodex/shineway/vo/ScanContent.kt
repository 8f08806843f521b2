/*
 * Serializable holder of scanned values under two-letter keys; only PG is nullable.
 */
package com.norrodex.shineway.vo

import java.io.Serializable

class ScanContent : Serializable {
    var BN: String = ""
    var DT: String = ""
    var PG: String? = "" //program
    var LA: String = ""
    var LB: String = ""
    var CT: String = ""
    var IT: String = ""
}
