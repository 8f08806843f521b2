/*
 * Data class for a version entry, compared by value across all eleven fields, none of which may be
 * null.
 */
package com.norrodex.shineway.vo

data class Version(
    var id: Int,
    var oldversion: String,
    var newversion: String,
    var packagesize: String,
    var content: String,
    var downloadurl: String,
    var enforce: Int,
    var createtime: Long,
    var updatetime: Long,
    var weigh: Int,
    var status: String
)
