/*
 * Lists response status codes, each with the text it is matched against, and looks a status up
 * from that text.
 */
package com.zenvalix.model.enums

enum class NewResponseStatus( val text : String )
{
    SUCCESS( "success" ),
    ERROR( "error" ),
    WARNING( "warning" ),
    INFO( "info" ),
    CACHE( "chage-hit" ),
    ERR_NOT_ALLOWED( "ERR_NOT_ALLOWED" ),
    ERROR_SAVING( "ERR_SAVING" ),
    ERR_PRODUCT_NOT_FOUND( "ERR_PRODUCT_NOT_FOUND" ),
    ERROR_CART( "ERR_CART" ),
    ERR_EMPTY_CART( "ERR_EMPTY_CART" ),
    ERR_CART( "ERR_CART" ),
    ERR_CHECKOUT( "ERR_CHECKOUT" ),
    INFO_CART( "INFO_CART" ),
    ERR_PLACE_ORDER( "ERR_PLACE_ORDER" );


    companion object
    {
        // Scans in declaration order and ignores case, so "err_cart" returns ERROR_CART, the first
        // entry with that text, and ERR_CART is never returned; null or unmatched input gives
        // null.
        fun fromString ( name: String? ): NewResponseStatus?
        {
            if ( name == null ) return null
            for ( t in values() )
            {
                if ( t.text.equals ( name, true ) ) return t
            }

            return null
        }
    }
}
