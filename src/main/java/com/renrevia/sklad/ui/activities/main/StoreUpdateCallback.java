/*
 * Bridges a store-opening attempt back to MainActivity: success does nothing, while failure asks
 * the activity to show its store-update error dialog for the same UpdateCommand.
 */
package com.renrevia.sklad.ui.activities.main;

import app.navigation.UpdateCommand;
import app.store.StoreCallback;

class StoreUpdateCallback implements StoreCallback {

    final MainActivity activity;
    final UpdateCommand command;

    StoreUpdateCallback(MainActivity activity, UpdateCommand command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
        activity.showStoreUpdateFailed(command);
    }
}
