/*
 * Declares a public interface with no methods, so implementing it requires nothing.
 */
package com.norvador.pos.ui.vip.strange_2_ticket;

public interface Strange2TicketView {
}
