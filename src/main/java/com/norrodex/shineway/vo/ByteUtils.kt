package com.norrodex.shineway.vo

/**
 * Hex helpers for the instrument's frames, which are lowercase hex strings.
 */
object ByteUtils {

    /**
     * One byte as two hex digits, e.g. 12 gives "0c".
     */
    fun intToHexStr(value: Int): String = String.format("%02x", value and 0xff)

    /**
     * Two bytes as four hex digits, high byte first, e.g. 3750 gives "0ea6".
     */
    fun intToHexStr2(value: Int): String = String.format("%04x", value and 0xffff)

    /**
     * Reads a hex string as an unsigned number, e.g. "0c" gives 12.
     */
    fun hexStrToInt(hex: String): Int = Integer.parseInt(hex.trim(), 16)
}
