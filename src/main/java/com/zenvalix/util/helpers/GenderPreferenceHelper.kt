package com.zenvalix.util.helpers

import com.zenvalix.model.gender.Gender
import com.zenvalix.model.gender.GenderMapperDelegate

/**
 * The gender the user picked, kept in preferences by its mapper id.
 */
interface GenderPreferenceHelper {

    val selectedGenderId: Int

    fun saveSelectedGender(gender: Gender)

    val selectedGender: Gender
        get() = GenderMapperDelegate.fromId(selectedGenderId)
}
