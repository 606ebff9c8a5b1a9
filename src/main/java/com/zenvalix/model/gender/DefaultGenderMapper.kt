/*
 * Implements GenderMapper on Android. Translations come from string resources chosen by the plural
 * flag, and numeric ids are mapped both ways. getId first checks a gender-selection switch read
 * from EnvironmentHelper.
 */
package com.zenvalix.model.gender

import android.content.Context
import com.zenvalix.R
import com.zenvalix.manager.EnvironmentHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DefaultGenderMapper( private val context : Context ) : GenderMapper, KoinComponent
{
    // Resolved lazily through Koin on first use, so an EnvironmentHelper must be registered before
    // getId runs.
    private val environmentHelper : EnvironmentHelper  by inject()

    override fun getTranslation( gender : Gender, isPlural : Boolean ) : String
    {
        return   when ( gender )
            {
                Gender.WOMEN    -> context.getString ( if ( isPlural ) R.string.female_plural else R.string.female )
                Gender.MEN      -> context.getString ( if ( isPlural ) R.string.male_plural else R.string.male )
                Gender.NOT_SET  -> "Nie wiadomo"
                Gender.NONE     -> context.getString ( if ( isPlural ) R.string.none_plural else R.string.none )
                Gender.KIDS     -> context.getString ( if ( isPlural ) R.string.kid_plural else R.string.kid )
            }
    }

    override fun getId( gender : Gender ) : Int
    {
        // With the switch off, every gender, NOT_SET included, gets id 0, which fromId reads back
        // as WOMEN.
        if ( !environmentHelper.getGenederSelection () ) return 0

         return when ( gender )
        {
            Gender.WOMEN        -> 0
            Gender.MEN          -> 1
            Gender.NOT_SET      -> -1
            Gender.KIDS         -> 2
            Gender.NONE         -> 3
        }
    }

    // Reverses getId: -1 and any other unknown id fall to NOT_SET, so NOT_SET round-trips while
    // the switch is on.
    override fun fromId ( id : Int ) : Gender
    {
        return when ( id )
        {
            0  -> Gender.WOMEN
            1  -> Gender.MEN
            2  -> Gender.KIDS
            3  -> Gender.NONE
            else     -> Gender.NOT_SET

        }
    }
}
