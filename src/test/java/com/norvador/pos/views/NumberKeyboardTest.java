/*
 * Checks three custom widgets inside a plain Activity. A numeric soft keyboard, subclassed so a
 * test can press a key by its code, is tied to a KeyboardEditText through KeyBoardUtil. Digit,
 * point, delete and done keys then edit the field's text and hand it to the confirm listener. Two
 * tests read the colour a CustomEditTextView draws its border in, using a canvas that records
 * drawRect calls. One test checks that a RadiusCardView keeps the background colour given in its
 * attributes.
 */
package com.norvador.pos.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.widget.LinearLayout;

import com.norvador.pos.R;
import com.norvador.pos.widget.CustomEditTextView;
import com.norvador.pos.widget.RadiusCardView;
import com.norvador.pos.widget.keyboard.KeyBoardListener;
import com.norvador.pos.widget.keyboard.KeyBoardNumber;
import com.norvador.pos.widget.keyboard.KeyBoardUtil;
import com.norvador.pos.widget.keyboard.KeyboardEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Keys pressed on the numeric soft keyboard are typed into the field it is tied to by KeyBoardUtil;
 * the bordered field draws its border and the rounded card keeps the background its layout gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberKeyboardTest {

    /** Presses keys the way the KeyboardView reports them to its listener. */
    static class PressableKeyBoard extends KeyBoardNumber {
        PressableKeyBoard(Context context) {
            super(context, null);
        }

        void press(int code) {
            // The listener is whichever one was set on the keyboard view, and it stays null until
            // something sets it, so press works only after KeyBoardUtil has tied this keyboard to
            // a field.
            getOnKeyboardActionListener().onKey(code, new int[]{code});
        }
    }

    @Test
    public void typesIntoItsField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL); // field above the keys: a field of no width takes no focus
        KeyboardEditText field = new KeyboardEditText(activity);
        PressableKeyBoard keyboard = new PressableKeyBoard(activity);
        root.addView(field);
        root.addView(keyboard);
        activity.setContentView(root);
        // Idling lets the pending layout pass run before the field asks for focus.
        shadowOf(Looper.getMainLooper()).idle();

        KeyBoardUtil keyBoardUtil = new KeyBoardUtil(keyboard, field);
        // A one-element array, so the anonymous listener can record the text it is handed.
        final String[] confirmed = {null};
        keyBoardUtil.setOnClickCancelListener(new KeyBoardListener() {
            @Override
            public void confirmClick(String input) {
                confirmed[0] = input;
            }

            @Override
            public void cancelClick() {
            }
        });
        field.requestFocus();

        // Each press passes the character as its key code, so '1', '2', '.' and '5' append in
        // order to give "12.5".
        keyboard.press('1');
        keyboard.press('2');
        keyboard.press('.');
        keyboard.press('5');
        assertEquals("12.5", field.getText().toString());

        // Delete drops the last character: "12.5" becomes "12.".
        keyboard.press(Keyboard.KEYCODE_DELETE);
        assertEquals("12.", field.getText().toString());

        // Done hands the field's current text, "12.", to confirmClick.
        keyboard.press(Keyboard.KEYCODE_DONE);
        assertEquals("12.", confirmed[0]);
    }

    @Test
    public void aBorderedFieldOutOfFocusTakesItsUnfocusedColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomEditTextView field = new CustomEditTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.retv_color, "#FF0000").addAttribute(R.attr.retv_unfocusedColor, "#00FF00").build());
        // The field is never focused, so the border takes retv_unfocusedColor: "#00FF00" parses to
        // 0xFF00FF00, not the 0xFFFF0000 of retv_color.
        assertEquals(0xFF00FF00, borderColour(field));
    }

    @Test
    public void aBorderedFieldMadeInCodeIsDrawnWithItsBorder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomEditTextView field = new CustomEditTextView(activity);
        // Built with no attribute set at all, the field still draws a border, in 0xFFCCCCCC.
        assertEquals(0xFFCCCCCC, borderColour(field));
    }

    @Test
    public void aRoundedCardKeepsTheBackgroundItsLayoutGivesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadiusCardView card = new RadiusCardView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "#FFFFFFFF").build());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) card.getBackground()).getColor());
    }

    /** The colour the field draws its border rectangle in. */
    static int borderColour(CustomEditTextView field) {
        // Gives the field a 100 by 40 box, so draw has bounds to paint into.
        field.layout(0, 0, 100, 40);
        int[] border = {0};
        // The anonymous Canvas replaces drawRect so that it records the paint colour instead of
        // drawing. If several rectangles are drawn, the last one's colour is returned. If none is
        // drawn, the result stays 0 and the callers' assertions fail.
        field.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                border[0] = paint.getColor();
            }
        });
        return border[0];
    }
}
