/*
 * Full-screen, frameless dialog with a close button and an apply button. Both buttons first
 * dismiss the dialog and then report the choice to a listener. The listener is taken in onAttach,
 * preferring the parent fragment over the hosting context, and is cleared in onDetach, so
 * callbacks reach it only while the dialog is attached. onCreate picks the frameless full-screen
 * style, and onStart stretches the window to fill the screen.
 */
package com.renrevia.sklad.ui.basket.electronic_check;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renrevia.sklad.R;

import moxy.MvpAppCompatDialogFragment;

public class ElectronicCheckDialogFragment extends MvpAppCompatDialogFragment {

    /**
     * Set in onAttach and nulled in onDetach; each click handler checks it for null before calling
     * it.
     */
    private ElectronicCheckListener listener;

    /**
     * Что будет происходить, когда пользователь нажмет на кнопку закрытия
     * @param view - текущее View
     */
    private void onCloseClicked(View view) {
        // The dialog is dismissed before the listener is told, so the listener reacts with the
        // dialog already closing.
        dismissDialog();

        if (listener != null) {
            listener.onCloseRequested();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog() and getWindow() can both return null, for example when the fragment is not
        // shown as a dialog, hence the two checks.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clearing translucent status and enabling system bar backgrounds lets the window
                // paint the bar area itself; MATCH_PARENT on both axes makes the dialog fill the
                // screen instead of wrapping its content.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Fragment parent = getParentFragment();

        // If both the parent fragment and the context implement the listener, the parent wins; if
        // neither does, attaching fails with a RuntimeException.
        if (parent instanceof ElectronicCheckListener) {
            listener = (ElectronicCheckListener) parent;
        } else if (context instanceof ElectronicCheckListener) {
            listener = (ElectronicCheckListener) context;
        } else {
            throw new RuntimeException("$context must implement InteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_electronic_check, container, false);
        // Both ids must exist in the layout; otherwise findViewById returns null and the
        // setOnClickListener calls below throw.
        ImageButton closeButton = root.findViewById(R.id.closeButton);
        Button applyElectronicCheck = root.findViewById(R.id.applyElectronicCheck);

        closeButton.setOnClickListener(this::onCloseClicked);
        applyElectronicCheck.setOnClickListener(this::onApplyClicked);

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    /**
     * Применение параметров
     * @param root - нажатая кнопка
     */
    private void onApplyClicked(final View root) {
        dismissDialog();

        if (listener != null) {
            listener.onApplyRequested();
        }
    }

    // region Helper Methods

    private void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // endregion

    public interface ElectronicCheckListener {

        /**
         * При применении изменений пользователем
         */
        void onApplyRequested();

        /**
         * При требовании пользователю закрыть диалог
         */
        void onCloseRequested();

    }
}
