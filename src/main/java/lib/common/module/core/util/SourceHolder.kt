package lib.common.module.core.util

/** The entries a money dialog can be opened from. */
enum class EntrySource { HOME, TASK, MAKE_MONEY, LOTTERY }

/** Remembers which entry the current money flow was opened from. */
class SourceHolder {
    companion object {
        /** Set by the entry that opens the flow. */
        var source = EntrySource.HOME

        /**
         * Reads source at call time, so the block sees the value set last.
         */
        fun withSource(block: (EntrySource) -> Unit) = block(source)
    }
}
