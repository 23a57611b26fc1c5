/*
 * Binds a bank row's icon and name views by id and clears them on unbind. Both lookups are
 * required, so a row layout missing either id makes the constructor throw instead of leaving a
 * field null.
 */
package com.renrevia.sklad.ui.basket.order.second_step;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

public class BankAdapter$BankViewHolder_ViewBinding implements Unbinder {
    private BankAdapter.BankViewHolder target;

    public BankAdapter$BankViewHolder_ViewBinding(BankAdapter.BankViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        BankAdapter.BankViewHolder target = this.target;
        // Only one unbind is allowed per binding; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.name = null;
    }
}
