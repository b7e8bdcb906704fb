/*
 * Under the G.o lock, hands the callback to the current session, or stores it in G.m and sets
 * G.l_3 while no session exists.
 */
package com.microsoft.clarity.a

import com.microsoft.clarity.SessionStartedCallback

internal class C(private val a: SessionStartedCallback) : () -> Unit {
    override fun invoke() {
        synchronized(G.o) {
            val session = G.a
            if (session != null) {
                session.a.a(a)
            } else {
                G.m = a
                G.l_3 = true
            }
        }
    }
}
