/*
 * Runtime exception for an object that lacks a required interface; the message contains only the
 * interface's simple name.
 */
package com.zenvalix.util

import kotlin.reflect.KClass

class InterfaceImplementationException : RuntimeException {
    constructor(source: Any, wantedInterface: KClass<*>) : super("javaClass need to implement ${wantedInterface.simpleName}")
    /**
     * A null source throws NullPointerException at the !!, before the message is built.
     */
    constructor(source: Any?, wantedInterface: Class<*>) : super(
        source!!.let { "javaClass need to implement ${wantedInterface.simpleName}" }
    )
}
