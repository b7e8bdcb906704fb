/*
 * Under the G.o lock, applies the string to the current session, or keeps it in G.j while no
 * session exists.
 */
package com.microsoft.clarity.a

internal class A(private val a: String) : () -> Unit {
    override fun invoke() {
        synchronized(G.o) {
            val session = G.a
            if (session != null) {
                session.a.v = a
            } else {
                G.j = a
            }
        }
    }
}
