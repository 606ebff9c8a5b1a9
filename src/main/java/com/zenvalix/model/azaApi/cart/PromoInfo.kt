/*
 * Holds a cart promotion block that Gson reads from JSON by the serialized names and that Android
 * passes between components as a Parcelable. The parcel form carries only description, value,
 * title, the long title list, an empty omnibus slot and the separator flag, in that order. The
 * secondary constructor reads them back in the same order, and every later field takes its
 * constructor default. The custom hashCode is built from the same parcelled fields.
 */
package com.zenvalix.model.azaApi.cart

import android.os.Parcel
import android.os.Parcelable
import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

data class PromoInfo(
    @SerializedName("description")
    val description: SuperRichText?,
    @SerializedName("value")
    val stringValue: SuperRichText?,
    @SerializedName("title")
    val title: SuperRichText?,
    @SerializedName("longTitle")
    val longTitle: List<SuperRichText>?,
    @SerializedName("omnibusSumInfo")
    val omnibusSumInfo: OmnibusSumInfo?,
    @SerializedName("hasSeparator")
    var hasSeparator: Boolean = false,
    @SerializedName("moneyBack")
    var moneyBack: MoneyBack? = null,
    @SerializedName("couponInfo")
    var coupon: TitleActiveValue<String>? = null,
    @SerializedName("promotionListInfo")
    var promotionListInfo: List<ExtraProduct>? = null,
    @SerializedName("sumInfo")
    val sumInfo: OmnibusSumInfo? = null,
    @SerializedName("pointsSumInfo")
    val pointsSumInfo: OmnibusSumInfo? = null,
    @SerializedName("shippingInfo")
    val shippingInfo: ShippingInfo? = null,
    @SerializedName("couponSumInfo")
    val couponSumInfo: CouponSumInfo? = null,
    @SerializedName("extraProductInfo")
    val extraProductInfo : Promotion? = null
) : Parcelable {

    /**
     * Reads must follow the exact order of writeToParcel. The omnibus slot comes back null because
     * the writer stores null there. moneyBack, coupon, promotionListInfo, sumInfo, pointsSumInfo,
     * shippingInfo, couponSumInfo and extraProductInfo fall back to their defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SuperRichText::class.java.classLoader),
        parcel.readParcelable(SuperRichText::class.java.classLoader),
        parcel.readParcelable(SuperRichText::class.java.classLoader),
        parcel.createTypedArrayList(SuperRichText.CREATOR),
        parcel.readParcelable(OmnibusSumInfo::class.java.classLoader),
        parcel.readByte() != 0.toByte()
    )

    // Sum of the texts, the separator flag and the long title entries
    override fun hashCode(): Int {
        // Null texts and a null long title count as 0. With everything null and hasSeparator
        // false, the result is false.hashCode(), which is 1237.
        return (description?.hashCode() ?: 0) + (stringValue?.hashCode() ?: 0) + (title?.hashCode() ?: 0) +
            hasSeparator.hashCode() + (longTitle?.map { it.hashCode() }?.sum() ?: 0)
    }

    /**
     * Every write here has a matching read in the Parcel constructor at the same position, so
     * adding or reordering a field means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(description, flags)
        parcel.writeParcelable(stringValue, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeTypedList(longTitle)
        // OmnibusSumInfo is not Parcelable, so its slot is written empty and read back as null.
        parcel.writeParcelable(null, flags)
        // Stored as 1 or 0. The constructor turns any nonzero byte back into true.
        parcel.writeByte(if (hasSeparator) 1 else 0)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the JVM gets the static CREATOR field Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PromoInfo> {
        override fun createFromParcel(parcel: Parcel): PromoInfo {
            return PromoInfo(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the Parcel machinery to fill.
         */
        override fun newArray(size: Int): Array<PromoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
