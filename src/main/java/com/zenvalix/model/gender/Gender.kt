package com.zenvalix.model.gender

/**
 * Enum of gender
 */
enum class Gender
{
    WOMEN,
    MEN,
    KIDS,
    NOT_SET,
    NONE,
    ;

    // Only NOT_SET is replaced, and it becomes WOMEN.
    fun besideNotSet() : Gender
    {
        return if ( this != NOT_SET ) this else WOMEN
    }

    // KIDS falls to else and gets 0, the same as WOMEN. These ids differ from the ones
    // GenderMapper.getId returns.
    fun mapToBackendId() : Int
    {
        return when ( this )
        {
            Gender.WOMEN    -> 0
            Gender.MEN      -> 1
            Gender.NOT_SET  -> 2 // TODO its here convertion between our not_set and not setted gender mech are different
            Gender.NONE     -> 3
            else            -> 0
        }
    }

    val departmentId : Int get()
    {
        return when ( this )
        {
            Gender.WOMEN    -> 200
            Gender.MEN      -> 300
            Gender.NONE     -> 500
            Gender.KIDS     -> 400
            else            -> 200
        }
    }

}
