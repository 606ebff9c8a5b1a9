/*
 * One agreement with its text, required flag, optional input and the user's acceptance, plus three
 * unannotated flags for validation and display state.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AgreementItem : Serializable {
    @SerializedName("name")
    var name: String? = null
        /**
         * Only this class's constructors, or Gson by reflection, can assign the name.
         */
        private set

    @SerializedName("section")
    val section = 0

    @SerializedName("richText")
    val richText: List<SuperRichText>? = null

    @SerializedName("text")
    val text: String? = null

    @SerializedName("require")
    val isRequired = false

    @SerializedName("requiredFieldText")
    val requiredFieldText: String? = null

    @SerializedName("isChecked")
    var isUserAccepted = false

    @SerializedName("input")
    var input: AgreementsInput? = null

    @SerializedName("requiredField")
    var requiredField: String? = null
    /**
     * These start as valid, no error and no field shown; without SerializedName, Gson maps them by
     * field name.
     */
    var isValid = true
    var isErrorSet = false

    var showFieldSet = false

    constructor(name: String?, isChecked: Boolean) {
        this.name = name
        isUserAccepted = isChecked
    }

    constructor()
}
