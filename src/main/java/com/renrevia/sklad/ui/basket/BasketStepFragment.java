/*
 * Base for basket step screens. Once the view exists, it formats a step title from the subclass's
 * step and hands the text to the subclass to display. buildStepTitle is static, so screens outside
 * this class can build the same title.
 */
package com.renrevia.sklad.ui.basket;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.renrevia.sklad.R;

import moxy.MvpAppCompatFragment;

public abstract class BasketStepFragment extends MvpAppCompatFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showStepTitle(buildStepTitle(getContext(), getStep()));
    }

    protected abstract BasketStep getStep();

    protected abstract void showStepTitle (String title);

    public static String buildStepTitle(Context context, BasketStep step) {
        // A null context, as when the fragment is detached, or a null step gives an empty title
        // instead of an exception.
        if (context == null || step == null) {
            return "";
        }
        // The total is values().length, so with ONE and TWO, step TWO formats R.string.step with 2
        // and 2; adding a constant raises the total for every step.
        return context.getString(R.string.step, step.numberStep, BasketStep.values().length);
    }

    public enum BasketStep {
        ONE(1),
        TWO(2);

        BasketStep(int numberStep) {
            this.numberStep = numberStep;
        }

        private int numberStep;
    }
}
