package lib.common.module.core.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** Colours parts of a text. */
object SpanHelper {
    /** [text] with the first [part] in [color], [sizeDp] large, bold if [bold]. */
    fun highlight(text: String, part: String, sizeDp: Int, color: Int, bold: Boolean): CharSequence {
        val span = SpannableString(text)
        val start = text.indexOf(part)
        // An empty part would match at 0 with nothing to cover. Both cases return the text
        // unstyled.
        if (part.isEmpty() || start < 0) return span
        val end = start + part.length
        span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // true means sizeDp is taken as dp, not px.
        span.setSpan(AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /** [text] with the first occurrence of each of [parts] in [color]. */
    fun highlightAll(text: String, parts: Array<String>, color: Int): CharSequence {
        val span = SpannableString(text)
        for (part in parts) {
            // Only the first occurrence of each part is coloured. Missing and empty parts are
            // skipped.
            val start = text.indexOf(part)
            if (part.isEmpty() || start < 0) continue
            span.setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }
}

/** The label of a money button: bold. */
object ButtonTextHelper {
    fun build(text: String): CharSequence =
        SpannableString(text).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
}
