/*
 * Pairs a loading stage with an optional title, so one value carries both the status and the text
 * to show with it.
 */
package com.zenvalix.fragment.base

data class LoadingState(val newState: Loading, val title:String? = null   )
{
    companion object{
        /**
         * These factories are named like the enum constants, so Loading.Loading inside them refers
         * to the enum, and each leaves the title null unless one is given.
         */
        fun Loading(title:String?=null)=LoadingState(Loading.Loading,title)
        fun Success(title:String?=null)=LoadingState(Loading.Success,title)
        fun Error(title:String?=null)=LoadingState(Loading.Error,title)
        fun None(title:String?=null)=LoadingState(Loading.None,title)
    }
}
