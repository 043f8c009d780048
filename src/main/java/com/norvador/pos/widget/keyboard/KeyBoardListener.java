/*
 * Callback for the Done key, which receives the field's text, and for the Cancel key.
 */
package com.norvador.pos.widget.keyboard;

public interface KeyBoardListener {
    //完成
    void confirmClick(String input);
    //取消
    void cancelClick();

}
