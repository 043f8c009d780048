/*
 * The Dialog behind every BaseDialog2. A DialogFragment registers itself as the dialog's cancel and
 * dismiss listener; Dialog keeps such listeners inside Message objects, and a Message can outlive
 * the dialog in the looper's pool, holding the fragment and its activity. Here the fragment's own
 * registrations are kept through weak references, so a closed dialog no longer keeps its fragment
 * alive. Listeners that other code sets are kept as they are.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import java.lang.ref.WeakReference;

public class NoLeakDialog extends Dialog {

    private final WeakReference<DialogFragment> hostFragment;

    public NoLeakDialog(Context context, int themeResId, DialogFragment dialogFragment) {
        super(context, themeResId);
        hostFragment = new WeakReference<>(dialogFragment);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        if (listener != null && listener == hostFragment.get()) {
            super.setOnCancelListener(new WeakCancelListener(hostFragment.get()));
        } else {
            super.setOnCancelListener(listener);
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        if (listener != null && listener == hostFragment.get()) {
            super.setOnDismissListener(new WeakDismissListener(hostFragment.get()));
        } else {
            super.setOnDismissListener(listener);
        }
    }

    /**
     * Passes the cancel on to the fragment while it still exists.
     */
    private static class WeakCancelListener implements OnCancelListener {
        private final WeakReference<DialogFragment> fragment;

        WeakCancelListener(DialogFragment dialogFragment) {
            fragment = new WeakReference<>(dialogFragment);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            DialogFragment dialogFragment = fragment.get();
            if (dialogFragment != null) {
                dialogFragment.onCancel(dialog);
            }
        }
    }

    /**
     * Passes the dismiss on to the fragment while it still exists, so it is removed from its
     * FragmentManager as usual.
     */
    private static class WeakDismissListener implements OnDismissListener {
        private final WeakReference<DialogFragment> fragment;

        WeakDismissListener(DialogFragment dialogFragment) {
            fragment = new WeakReference<>(dialogFragment);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            DialogFragment dialogFragment = fragment.get();
            if (dialogFragment != null) {
                dialogFragment.onDismiss(dialog);
            }
        }
    }
}
