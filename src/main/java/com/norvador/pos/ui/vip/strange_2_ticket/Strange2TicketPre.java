/*
 * Declares a public class with no fields or methods, so it holds no state or behavior.
 */
package com.norvador.pos.ui.vip.strange_2_ticket;

public class Strange2TicketPre {
}
