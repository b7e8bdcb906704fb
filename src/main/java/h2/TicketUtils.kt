package h2

import com.galvibex.android.app.utility.Utility

/**
 * Ticket counts as the game-over screen shows them, and how far above the tickets icon a flight
 * of won tickets starts.
 */
object TicketUtils {

    fun formatTickets(tickets: Int): String = Utility.formatNumber(tickets)

    /** The flight starts half of this above the icon. */
    fun getOffset(): Int = 40
}
