/*
 * Declares an empty interface for the print settings screen, with no members.
 */
package com.norvador.pos.ui.system.print_setting;

public interface SystemSettingPrintApi {
}
