/*
 * Checks agreements before submission: every required agreement must be accepted, and every
 * filled-in input must pass the phone check.
 */
package com.zenvalix.utils

import com.zenvalix.model.azaApi.config.AgreementItem
import com.zenvalix.util.Validations

object AgreementValidation {

    fun areAllAgreementsValid(agreements: List<AgreementItem>?): Boolean {
        var agreementsAreValid = true
        agreements?.forEach {
            // Equivalent to required and not accepted; a null list, or an optional unaccepted
            // item, leaves the result true.
            if (!(it.isRequired && it.isUserAccepted) && it.isRequired) {
                agreementsAreValid = false
                return@forEach
            }
        }
        return agreementsAreValid
    }

    fun areInputValid(agreements: List<AgreementItem>?): Boolean {
        var inputAreValid = true
        agreements?.forEach {
            // Items with a null or empty input value are skipped.
            if (it.input?.value.isNullOrEmpty().not()) {
                if (Validations.isPhoneStringCorrect(it.input?.value).not()) {
                    inputAreValid = false
                    return@forEach
                }
            }
        }
        return inputAreValid
    }

}
