package string.decoding.table

/** Pool of hidden strings; its entries are not known here, so each answers its own name. */
object EncodedStringTable {
    /**
     * Always returns this exact text.
     */
    fun decodeLowerU3() = "EncodedStringTable.decodeLowerU3"
}
