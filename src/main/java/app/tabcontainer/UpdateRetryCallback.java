/*
 * Receives the result of opening the store for an update: a failure asks the fragment to show its
 * store-open error dialog for the same command, while success does nothing.
 */
package app.tabcontainer;

import app.navigation.UpdateCommand;

import app.store.StoreCallback;

class UpdateRetryCallback implements StoreCallback {

  final TabContainerFragment fragment;
  final UpdateCommand command;

  UpdateRetryCallback(TabContainerFragment fragment, UpdateCommand command) {
    this.fragment = fragment;
    this.command = command;
  }

  @Override
  public void onFailure() {
    fragment.showStoreOpenError(command);
  }

  /**
   * Success ends the loop: no dialog is shown again.
   */
  @Override
  public void onSuccess() {
    //no-op
  }
}
