/*
 * Under the G.o lock, passes the view to the current session, or otherwise queues it weakly in
 * G.e_3 at most once.
 */
package com.microsoft.clarity.a

import android.view.View
import java.lang.ref.WeakReference

internal class E(private val a: View) : () -> Unit {
    override fun invoke() {
        synchronized(G.o) {
            val session = G.a
            if (session != null) {
                session.b(a)
            } else {
                val views = G.e_3
                var viewAdded = false
                // A linear scan compares each entry with ==. Entries whose view was collected
                // return null and never match, so only a live duplicate is skipped.
                for (currentView in views) {
                    if (currentView.get() == a) {
                        viewAdded = true
                        break
                    }
                }

                if (!viewAdded) {
                    G.e_3.add(WeakReference(a))
                }
            }
        }
    }
}
