/*
 * Connects FeedbackFragment to its inflated layout. The constructor looks up each annotated view
 * by id in the given root, checks its type and assigns it to the matching fragment field, and
 * unbind clears the same fields. ButterKnife.bind in the fragment creates this binder and returns
 * it as the Unbinder that onDestroyView calls. The fields assigned and cleared here must stay in
 * step with the @BindView declarations on the fragment.
 */
package com.renrevia.sklad.ui.info.feedback;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

import ru.belrero.android.text.input.standard.AprilTextInputLayout;

public class FeedbackFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private FeedbackFragment fragment;

    public FeedbackFragment_ViewBinding(FeedbackFragment fragment, View source) {
        this.fragment = fragment;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class; the quoted field name appears in that error message.
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        fragment.sendButton = Utils.findRequiredViewAsType(source, R.id.send_button, "field 'sendButton'", AppCompatButton.class);
        fragment.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'phoneInputLayout'", AprilTextInputLayout.class);
        fragment.phoneInputText = Utils.findRequiredViewAsType(source, R.id.phone_input_text, "field 'phoneInputText'", TextInputEditText.class);
        fragment.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", AprilTextInputLayout.class);
        fragment.emailInputText = Utils.findRequiredViewAsType(source, R.id.email_input_text, "field 'emailInputText'", TextInputEditText.class);
        fragment.messageInputLayout = Utils.findRequiredViewAsType(source, R.id.message_input_layout, "field 'messageInputLayout'", AprilTextInputLayout.class);
        fragment.messageInputText = Utils.findRequiredViewAsType(source, R.id.message_input_text, "field 'messageInputText'", TextInputEditText.class);
        fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        fragment.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CoordinatorLayout.class);
        fragment.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
        fragment.sendFeedbackSuccessView = Utils.findRequiredViewAsType(source, R.id.send_feedback_success_view, "field 'sendFeedbackSuccessView'", NestedScrollView.class);
        fragment.goToMainButton = Utils.findRequiredViewAsType(source, R.id.go_to_main_button, "field 'goToMainButton'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        // Reading and clearing the reference first makes a second call fail with
        // IllegalStateException instead of clearing the fields again.
        FeedbackFragment target = this.fragment;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Nulling every view field lets the destroyed view hierarchy be released while the
        // fragment instance stays alive.
        target.toolbar = null;
        target.sendButton = null;
        target.phoneInputLayout = null;
        target.phoneInputText = null;
        target.emailInputLayout = null;
        target.emailInputText = null;
        target.messageInputLayout = null;
        target.messageInputText = null;
        target.progressBar = null;
        target.rootView = null;
        target.contentView = null;
        target.sendFeedbackSuccessView = null;
        target.goToMainButton = null;
    }
}
