/*
 * Extends RichText with an optional style and turns one segment into Android spans. appendSpans
 * adds the label to the end of a shared SpannableStringBuilder and covers just that new range with
 * spans chosen by type and style, so several segments can be appended in turn into one text.
 * applyToView does this for a single segment and enables link taps on the TextView. Only the
 * superclass state goes through a Parcel, so style comes back null after parcelling.
 */
package com.zenvalix.model.azaApi.config

import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.arlib.floatingsearchview.util.Util
import com.zenvalix.navigation.NavHelper
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.regex.Pattern

open class SuperRichText : RichText, Parcelable, Serializable {

    /**
     * Matches a '#' followed by exactly six or three hex digits, such as "#1a2B3c" or "#fff";
     * "#ffff" or "fff" do not match.
     */
    private val HEX_WEBCOLOR_PATTERN = "^#([a-fA-F0-9]{6}|[a-fA-F0-9]{3})$"

    /**
     * Used by isHexValid; setDefaultPattern compiles it again from the same regex.
     */
    private var pattern: Pattern = Pattern.compile(HEX_WEBCOLOR_PATTERN)

    /**
     * When null, no color, size or decoration spans are added, and only the type-based spans
     * apply.
     */
    @SerializedName("style")
    var style: RichTextStyle? = null

    constructor(parcel: Parcel) : super(parcel)

    constructor() : super() {
    }

    /**
     * Label, type, url and value go to RichText; only style is kept here.
     */
    constructor(style: RichTextStyle?, label: String?, type: String, url: String?, value: String?) : super(label, type, url, value) {
        this.style = style
    }

    override fun hashCode(): Int {
        // Style is not part of the inherited equals, so the hash equals the superclass hash.
        return super.hashCode()
    }

    /**
     * Returns the same builder it was given, or that builder unchanged when label is null. A
     * non-null listener handles clicks instead of URL navigation.
     */
    fun appendSpans(builder: SpannableStringBuilder,  listener: ((SuperRichText) -> Unit)? = null, replaceOld: String? = null, replaceNew: String? = null): SpannableStringBuilder {
        // Taken before the append so every span covers only this segment, from before to before
        // plus the label length.
        val before = builder.length
        label ?: return builder
        // Runs only when both strings are non-empty, and it overwrites label on this object, so
        // later calls see the new text. Example: label "Hi NAME", replaceOld "NAME", replaceNew
        // "Ann" gives "Hi Ann".
        if (replaceOld != null && replaceOld.isNotEmpty() && replaceNew != null && replaceNew.isNotEmpty()) {
            label = label?.replace(replaceOld, replaceNew)
        }
        builder.append(label)

        // BOLD adds bold, UNDERLINE adds a clickable underlined link, BOLD_UNDERLINE adds both,
        // and other types add nothing here; LINE_THROUGH is handled further down.
        when (getType()) {
            RichTextType.BOLD -> {
                val boldSpan = StyleSpan(Typeface.BOLD)
                builder.setSpan(boldSpan, before, before + label!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            RichTextType.UNDERLINE -> {
                val underlineSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The listener takes precedence, and the url is not followed.
                        if (listener != null){
                            listener.invoke(this@SuperRichText)
                            return
                        }
                        // With no listener and a null url, a click does nothing.
                        url?.let {
                            NavHelper.handleUnknownUrl(it,label)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.run {
                            isUnderlineText = true
                            color = ds.linkColor
                        }
                        super.updateDrawState(ds)
                    }
                }
                builder.setSpan(underlineSpan, before, before + label!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Click handling and drawing are the same as for UNDERLINE, with a bold span added
            // over the same range.
            RichTextType.BOLD_UNDERLINE -> {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (listener != null){
                            listener.invoke(this@SuperRichText)
                            return
                        }
                        url?.let {
                            NavHelper.handleUnknownUrl(it,label)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.run {
                            isUnderlineText = true
                            color = ds.linkColor
                        }
                        super.updateDrawState(ds)
                    }
                }
                builder.setSpan(clickableSpan, before, before + label!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val boldSpan = StyleSpan(Typeface.BOLD)
                builder.setSpan(boldSpan, before, before + label!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            else -> {}
        }

        // Strikethrough applies when decoration contains "line-through" anywhere, such as
        // "underline line-through", or when the type is LINE_THROUGH, and it stacks with the spans
        // above.
        if ((style?.decoration != null && style?.decoration?.contains("line-through") == true) || getType() == RichTextType.LINE_THROUGH) {
            val strikeThroughSpan = StrikethroughSpan()
            builder.setSpan(strikeThroughSpan, before, before + label!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The five-digit value "#00000" is turned into "#000000"; any other value passes through
        // unchanged.
        val hexStyleColor = style?.color?.let {
            return@let if (it == "#00000") {
                "#000000"
            } else {
                it
            }
        }
        hexStyleColor?.let {
            // Invalid values fall back to black, and a three-digit value is widened by doubling
            // each digit, so "#f0a" becomes "#ff00aa". Color.parseColor therefore always gets six
            // digits.
            val hexColor = if (hexStyleColor.isHexValid().not()) {
                "#000000"
            } else if (hexStyleColor.length == 4) {
                "#" + hexStyleColor.substring(1).map { "$it$it" }.joinToString("")
            } else {
                hexStyleColor
            }
            val colorSpan = ForegroundColorSpan(Color.parseColor(hexColor))
            builder.setSpan(colorSpan, before, before + label!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        style?.fontSize?.let {
            // The size is cut to a whole number, passed through Util.spToPx, and the result is
            // applied as an absolute size span.
            val textSize = it.toInt()

            val absoluteSizeSpan = AbsoluteSizeSpan(Util.spToPx(textSize))
            builder.setSpan(absoluteSizeSpan, before, before + label!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return builder
    }

    /**
     * Builds a new text with no listener or replacement. A null label leaves the view's current
     * text as it is.
     */
    fun applyToView(view: TextView) {
        label ?: return

        val builder = appendSpans(SpannableStringBuilder())
        view.text = builder
        // Needed so taps reach the ClickableSpans set by appendSpans.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setDefaultPattern() {
        pattern = Pattern.compile(HEX_WEBCOLOR_PATTERN)
    }

    /**
     * Open so subclasses can change validation; any exception thrown while matching counts as
     * invalid.
     */
    open fun String.isHexValid(): Boolean {
        try {
            val matcher = pattern.matcher(this)
            return matcher.matches()
        } catch (e: Exception) {
            return false
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the superclass fields, and style is not included.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SuperRichText> {
        /**
         * Goes through the parcel constructor, which leaves style null.
         */
        override fun createFromParcel(parcel: Parcel): SuperRichText {
            return SuperRichText(parcel)
        }

        override fun newArray(size: Int): Array<SuperRichText?> {
            return arrayOfNulls(size)
        }
    }
}
