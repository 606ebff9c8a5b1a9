/*
 * Tracks the user's selected gender, with the stored preference as the source of truth and a
 * LiveData mirror for observers. setGender writes the preference first, then posts the LiveData
 * value and sends a GenderPicked event. Reads through getLastGender re-post the preference
 * whenever the mirror disagrees with it.
 */
package com.zenvalix.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenvalix.events.EventBus
import com.zenvalix.events.model.SimpleEvents
import com.zenvalix.model.gender.Gender
import com.zenvalix.util.helpers.GenderPreferenceHelper

class GenderRepository(private val preferencesHelper: GenderPreferenceHelper) {
    /**
     * Seeded from the preference, so observers get a value before any setGender call.
     */
    private val lastPickedGender: MutableLiveData<Gender> = MutableLiveData(preferencesHelper.selectedGender)

    val genderPicked: LiveData<Gender> = lastPickedGender

    /**
     * postValue is asynchronous, so the gender is returned from the stored preference rather than
     * from the held value.
     */
    fun getLastGender(): Gender {
        // Catches a preference changed elsewhere and brings the LiveData back in line with it.
        if (preferencesHelper.selectedGender != lastPickedGender.value) {
            lastPickedGender.postValue(preferencesHelper.selectedGender)
        }

        return preferencesHelper.selectedGender
    }

    val lastGender: Gender
        /**
         * Gives Java callers a getter named lastGender.
         */
        @JvmName("lastGender") get() = getLastGender()

    fun setGender(gender: Gender) {
        // Saving first means a getLastGender call made before the posted value lands already
        // returns the new gender.
        preferencesHelper.saveSelectedGender(gender)
        lastPickedGender.postValue(gender)
        EventBus.post(SimpleEvents.GenderPicked)
    }
}
