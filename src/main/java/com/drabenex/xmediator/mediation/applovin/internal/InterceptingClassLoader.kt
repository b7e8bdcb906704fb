/*
 * Filters class loading by name. Each request is logged, names containing com.applovin get an
 * extra log line, and a blocked name raises ClassNotFoundException instead of reaching the parent
 * loader.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

/**
 * Class loader that refuses to load any class whose name is contained in [blockedClasses].
 */
internal class InterceptingClassLoader(
    parent: ClassLoader,
    val blockedClasses: String
) : ClassLoader(parent) {
    override fun loadClass(name: String, resolve: Boolean): Class<*> {
        XMediatorLogger.debug(Category.classLoaderTag) { loadingMessage(name) }
        if (name.contains("com.applovin")) {
            XMediatorLogger.debug(Category.classLoaderTag) { interceptMessage(name) }
        }
        // The check is a substring test on the blockedClasses string, so a name is blocked when it
        // appears anywhere in it; for example, "a.B" is blocked by "a.B,c.D".
        return if (name !in blockedClasses) {
            super.loadClass(name, resolve)
        } else {
            XMediatorLogger.info(Category.classLoaderTag) { throwingMessage(name) }
            throw ClassNotFoundException(name)
        }
    }

    companion object {
        private fun interceptMessage(className: String) = "InterceptingClassLoader class: $className"
        private fun loadingMessage(className: String) = "CL loading class: $className"
        private fun throwingMessage(className: String) = "CL throwing CNF: $className"
    }
}
