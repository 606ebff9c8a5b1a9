/*
 * Ties each kind of map point to the drawable shown as its marker. getFromString turns raw type
 * labels into those kinds, folds several labels onto one kind and sends any label it does not know
 * to PUSTY.
 */
package com.zenvalix.model.enums

import com.zenvalix.R

/**
 * resId is a var on singleton constants, so assigning it changes the icon for every user of that
 * constant until the process ends.
 */
enum class MapPointType( var resId : Int )
{
    ORLEN( R.drawable.orlen2 ),
    ZABKA( R.drawable.zabka2 ),
    RUCH( R.drawable.ruch2 ),
    POCZTA( R.drawable.pp2 ),
    INPOST( R.drawable.inpost2 ),
    FRESHMARKET( R.drawable.pusty ),
    PUSTY( R.drawable.pusty ),
    UPS( R.drawable.ups ),
    DPD( R.drawable.dpd_marker ),

    ABC( R.drawable.abc ),
    LEWIATAN( R.drawable.lewiatan ),
    DELIKATESY_CENTRUM( R.drawable.delikatesy_centrum ),
    KAUFLAND( R.drawable.kaufland ),
    SPOLEM( R.drawable.spolem ),
    BIEDRONKA( R.drawable.biedronka ),
    CARREFOUR( R.drawable.carrefour ),
    ;


    companion object
    {
        // Matching is exact and case-sensitive and never throws: "AUTOMAT POCZTOWY" and "AUTOMAT
        // PLACOWKA" both give POCZTA, while "inpost" or "BIEDRONKA" alone fall to PUSTY.
        fun getFromString( n : String ) : MapPointType
        {
            return when( n )
            {
                "INPOST"                    -> INPOST
                "POCZTA"                    -> POCZTA
                "LEWIATAN"                  -> LEWIATAN
                "AUTOMAT POCZTOWY"          -> POCZTA
                "DELIKATESY CENTRUM"        -> DELIKATESY_CENTRUM
                "ABC"                       -> ABC
                "DPD"                       -> DPD
                "UPS"                       -> UPS
                "RUCH"                      -> RUCH
                "FRESHMARKET"               -> FRESHMARKET
                "ORLEN"                     -> ORLEN
                "ZABKA"                     -> ZABKA
                "AUTOMAT BIEDRONKA"         -> BIEDRONKA
                "AUTOMAT PLACOWKA"          -> POCZTA
                "AUTOMAT LEWIATAN"          -> LEWIATAN
                "AUTOMAT CARREFOUR"         -> CARREFOUR
                "AUTOMAT SPOLEM"            -> SPOLEM
                "KAUFLAND"                  -> KAUFLAND
                else                        -> PUSTY
            }
        }
    }
}
