/*
 * Tells Moxy how to create and attach the loyalty fragment's one presenter. getPresenterFields
 * returns a single binding. Its providePresenter delegates to the fragment's createPresenter, and
 * its bind writes the resulting instance into the fragment's presenter field.
 */
package com.renrevia.sklad.ui.info.loyalty.more;

import java.util.ArrayList;
import java.util.List;

import app.loyalty.view.LoyaltyPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class MoreInfoLoyaltyProgramFragment$$PresentersBinder extends PresenterBinder<MoreInfoLoyaltyProgramFragment> {

    @Override
    public List<PresenterField<? super MoreInfoLoyaltyProgramFragment>> getPresenterFields() {
        // The capacity of 1 matches the single binding added below.
        List<PresenterField<? super MoreInfoLoyaltyProgramFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterField<MoreInfoLoyaltyProgramFragment> {

        public PresenterBinding() {
            super("presenter", null, LoyaltyPresenter.class);
        }

        @Override
        public void bind(MoreInfoLoyaltyProgramFragment target, MvpPresenter presenter) {
            // A presenter of any other type makes this cast throw ClassCastException.
            target.presenter = (LoyaltyPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MoreInfoLoyaltyProgramFragment target) {
            return target.createPresenter();
        }
    }
}
