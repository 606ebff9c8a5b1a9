/*
 * Exposes GenderMapper through property delegates on Gender. ID, TRANSLATION and
 * PLURAL_TRANSLATION each pass the receiving Gender to a mapper injected by Koin, and the
 * companion converts an id back to a Gender.
 */
package com.zenvalix.model.gender

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class GenderMapperDelegate
{
    // Each delegate instance injects its own mapper lazily, so Koin must provide a GenderMapper
    // before the delegated property is first read.
    class ID : ReadOnlyProperty < Gender, Int >, KoinComponent
    {
        private val genderMapper            : GenderMapper by inject()

        override fun getValue( thisRef : Gender, property : KProperty <*> ) : Int
        {
            return genderMapper.getId ( thisRef )
        }
    }

    class TRANSLATION : ReadOnlyProperty < Gender, String >, KoinComponent
    {
        private val genderMapper            : GenderMapper by inject()

        override fun getValue( thisRef : Gender, property : KProperty <*> ) : String
        {
            return genderMapper.getTranslation( thisRef, isPlural = false )
        }
    }

    class PLURAL_TRANSLATION : ReadOnlyProperty < Gender, String >, KoinComponent
    {
        private val genderMapper            : GenderMapper by inject()

        override fun getValue( thisRef: Gender, property: KProperty <*> ): String
        {
            return genderMapper.getTranslation ( thisRef, isPlural = true )
        }
    }

    // The companion is one shared KoinComponent, so its mapper is resolved once, on the first
    // fromId call.
    companion object: KoinComponent
    {
        private val genderMapper : GenderMapper by inject()

        fun fromId( id : Int ) : Gender
        {
            return genderMapper.fromId( id )
        }
    }
}
