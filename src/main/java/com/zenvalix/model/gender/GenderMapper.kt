package com.zenvalix.model.gender

/**
 * Translates a [Gender] to its label and to the id the backend and the preferences use.
 */
interface GenderMapper
{
    fun getTranslation( gender : Gender, isPlural : Boolean ) : String

    fun getId( gender : Gender ) : Int

    fun fromId( id : Int ) : Gender
}

val Gender.translation : String by GenderMapperDelegate.TRANSLATION()

fun Gender.getId() : Int = GenderMapperDelegate.ID().getValue( this, Gender::translation )

fun Int.toGender() : Gender = GenderMapperDelegate.fromId( this )

@JvmName("translationOf")
fun Gender.getTranslation() : String = translation
