/*
 * Non-cancellable dialog with a two-thumb MultiSlider for picking an integer range. The caller
 * calls setRange before showing it; onCreateView applies the bounds and selection to the slider
 * and mirrors both thumb values into two labels that update as the thumbs move. Done reports thumb
 * 0 as the minimum and thumb 1 as the maximum to the listener, then dismisses. Reset moves the
 * thumbs back to the full range without notifying anyone or closing.
 */
package com.renrevia.sklad.ui.catalog.filter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renrevia.sklad.R;

import io.apptik.widget.MultiSlider;

public class RangePickerDialogFragment extends DialogFragment {

    public interface OnRangeSelectedListener {

        void onRangeSelected(int min, int max);
    }

    private OnRangeSelectedListener listener;
    /**
     * These defaults give a 0 to 100 range when setRange is never called before the view is
     * created.
     */
    private int selectedMin = 0;
    private int selectedMax = 100;
    private int rangeMin = 0;
    private int rangeMax = 100;

    /**
     * Ignores which thumb changed and rereads both, so each label always matches its thumb.
     */
    private static void updateRangeText(TextView minValue, TextView maxValue, MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
        minValue.setText(String.valueOf(multiSlider.getThumb(0).getValue()));
        maxValue.setText(String.valueOf(multiSlider.getThumb(1).getValue()));
    }

    /**
     * With no listener the dialog still closes, and the chosen range is dropped.
     */
    private void onDoneClick(MultiSlider multiSlider, View v) {
        if (this.listener != null) {
            listener.onRangeSelected(multiSlider.getThumb(0).getValue(), multiSlider.getThumb(1).getValue());
        }
        dismiss();
    }

    /**
     * Example: with a 500 to 20000 range, the thumbs move to 500 and 20000, and the value listener
     * refreshes the labels.
     */
    private void onResetClick(MultiSlider seekBar, View v) {
        seekBar.setMin(rangeMin);
        seekBar.setMax(rangeMax);
        seekBar.getThumb(1).setValue(rangeMax);
        seekBar.getThumb(0).setValue(rangeMin);
    }

    /**
     * Example: setRange(300, 200, ...) stores 200 as both bounds. The selected values are stored
     * as given.
     */
    public void setRange(final int rangeMin, final int rangeMax, final int selectedMin, final int selectedMax, final OnRangeSelectedListener listener) {
        // the lower bound never exceeds the upper one
        this.rangeMin = (rangeMin > rangeMax) ? rangeMax : rangeMin;
        this.rangeMax = rangeMax;
        this.selectedMin = selectedMin;
        this.selectedMax = selectedMax;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // With cancelling off, only the Done button dismisses this dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_range_picker, container, false);
        View done = view.findViewById(R.id.done_button);
        View reset = view.findViewById(R.id.reset_button);
        TextView minText = view.findViewById(R.id.min_value);
        TextView maxText = view.findViewById(R.id.max_value);
        MultiSlider rangeControl = view.findViewById(R.id.rangeSeekBar);
        // The bounds are set before the thumbs, so the selected values are placed within the new
        // range.
        rangeControl.setMax(rangeMax);
        rangeControl.setMin(rangeMin);
        rangeControl.getThumb(1).setValue(selectedMax);
        rangeControl.getThumb(0).setValue(selectedMin);
        // The labels are filled here because the change listener is attached only afterwards.
        minText.setText(String.valueOf(rangeControl.getThumb(0).getValue()));
        maxText.setText(String.valueOf(rangeControl.getThumb(1).getValue()));
        rangeControl.setOnThumbValueChangeListener((ms, th, idx, value) -> updateRangeText(minText, maxText, ms, th, idx, value) );
        done.setOnClickListener(v -> RangePickerDialogFragment.this.onDoneClick(rangeControl, v));
        reset.setOnClickListener(v -> RangePickerDialogFragment.this.onResetClick(rangeControl, v));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

}
