/*
 * Callback that receives every raw key code in KeyBoardUtil's view-only mode.
 */
package com.norvador.pos.widget.keyboard;

public interface OnKeyBoardListener {
    void setOnKeyBoardListener(int primaryCode);
}
