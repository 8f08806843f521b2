/*
 * Pairs a single string with a mutable list of strings, compared by value.
 */
package com.norrodex.shineway.vo

data class TestResults(
    var oneFloor: String,
    var twoFloor:MutableList<String>
)
