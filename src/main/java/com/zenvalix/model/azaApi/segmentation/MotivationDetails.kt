/*
 * Gson model of a user's segment: its point range, optional point counts and price, rich-text
 * labels and an optional button. It implements Serializable. getAlertDialog turns the alert text
 * into a dismissible dialog.
 */
package com.zenvalix.model.azaApi.segmentation

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.zenvalix.R
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.util.ui.textview.TextViewB2b
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields by JSON key, so segmentExpirationAt lands in expiration and motivationLabel in
 * segmentPoints; keep the annotations if these properties are renamed.
 */
data class MotivationDetails(
    @SerializedName("segmentId")
    val segmentId: String,
    @SerializedName("segmentPointsFrom")
    val segmentPointsFrom: Int,
    @SerializedName("segmentPointsTo")
    val segmentPointsTo: Int,
    @SerializedName("segmentExpirationAt")
    val expiration: List<SuperRichText>? = null,
    @SerializedName("motivationLabel")
    val segmentPoints: List<SuperRichText>? = null,
    @SerializedName("segmentInfoLabel")
    val segmentInfoLabel: List<SuperRichText>? = null,
    @SerializedName("myPoints")
    val myPoints: Int? = null,
    @SerializedName("activePoints")
    val activePoints: Int? = null,
    @SerializedName("activePrice")
    val activePrice: String? = null,
    @SerializedName("alert")
    val alert: List<SuperRichText>? = null,
    @SerializedName("warningLabel")
    val warningLabel: List<SuperRichText>? = null,
    @SerializedName("successLabel")
    val successLabel: List<SuperRichText>? = null,
    @SerializedName("newInButton")
    val newInButton: NewButton? = null
) : Serializable {
    /**
     * Inflates the alert layout and fills its content view from alert when present. It also sets a
     * fixed title and makes the button dismiss the dialog. The dialog is only built and returned,
     * so the caller must show it.
     */
    fun getAlertDialog(activity: Activity): AlertDialog {

        val builder = AlertDialog.Builder(activity)
        // With a null root the view is inflated without a parent; the builder attaches it through
        // setView.
        val dialogView: View = activity.layoutInflater.inflate(R.layout.alert_dialog, null)
        // When alert is null, the content view keeps whatever text the layout defines.
        if (this.alert != null)
            this.alert.applyToTextView(dialogView.findViewById<TextViewB2b>(R.id.content))
        dialogView.findViewById<TextViewB2b>(R.id.title).text = "Uwaga"
        builder.setView(dialogView)
        builder.setCancelable(true)
        // The dialog is created before the button listener, so the click lambda can capture it and
        // dismiss it.
        val dialog = builder.create()
        dialogView.findViewById<TextView>(R.id.button).setOnClickListener { dialog.dismiss() }
        return dialog

    }
}
