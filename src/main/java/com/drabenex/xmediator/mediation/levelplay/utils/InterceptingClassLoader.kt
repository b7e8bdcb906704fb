/*
 * Class loader that rejects any class whose name contains one blocked string by throwing
 * ClassNotFoundException. Every other request goes to the parent loader through the normal
 * delegation of super.loadClass.
 */
package com.drabenex.xmediator.mediation.levelplay.utils

import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.levelplay.debugCategory

class InterceptingClassLoader(
    classLoader: ClassLoader,
    private val blockedClass: String,
) : ClassLoader(classLoader) {

    @Throws(ClassNotFoundException::class)
    override fun loadClass(name: String, resolve: Boolean): Class<*> {
        XMediatorLogger.debug(debugCategory) { "InterceptingClassLoader class: $name" }

        // Only adds a log line for adapter classes and does not change the result.
        if(name.startsWith("com.ironsource.adapters")) {
            XMediatorLogger.debug(debugCategory) { "CL loading class: $name" }
        }

        // This is a substring match, so names that merely contain the blocked string, such as its
        // nested classes, are rejected too.
        if (name.contains(blockedClass)) {
            XMediatorLogger.debug(debugCategory) { "CL throwing CNF : $name" }
            throw ClassNotFoundException(name)
        }

        return super.loadClass(name, resolve)
    }
}
