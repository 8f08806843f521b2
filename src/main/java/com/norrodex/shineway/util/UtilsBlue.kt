package com.norrodex.shineway.util

/**
 * Builds the frames written to the instrument and reads short UUIDs.
 */
object UtilsBlue {
    private const val HEAD = "cdef000d"

    /**
     * "cdef000d" + command (4 hex digits) + a (8) + b (10) + CRC (4). The CRC covers the command
     * and data only (bytes 4 to 14), e.g. ("0008", "00000000", "0000000000") gives
     * "cdef000d00080000000000000000006929".
     */
    fun allWriteGatt(cmd: String, a: String, b: String): String {
        val body = cmd + a + b
        return HEAD + body + String.format("%04x", crc16Kermit(hexToBytes(body)))
    }

    /**
     * The 16-bit part of a Bluetooth base UUID, e.g. "0000ae3a-0000-1000-8000-00805f9b34fb"
     * gives "0xae3a".
     */
    fun getUuid(uuid: String): String = "0x" + uuid.substring(4, 8).lowercase()

    /**
     * CRC-16/KERMIT: polynomial 0x1021 reflected (0x8408), init 0, no final xor.
     */
    private fun crc16Kermit(data: ByteArray): Int {
        var crc = 0
        for (b in data) {
            crc = crc xor (b.toInt() and 0xff)
            for (i in 0 until 8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0x8408 else crc ushr 1
            }
        }
        return crc and 0xffff
    }

    private fun hexToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { Integer.parseInt(hex.substring(it * 2, it * 2 + 2), 16).toByte() }
}
