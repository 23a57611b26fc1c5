package app.tabcontainer;

import app.basket2.OfflineQRCodeRepository;

import app.navigation.RouterStore;

/**
 * Writes the package-private fields of TabContainerFragment directly.
 */
public final class TabContainerInjector {

  /**
   * Must be set before onResume, getRouter or handleBack, which all dereference it.
   */
  public static void setPresenterStore(TabContainerFragment target, RouterStore presenterStore) {
    target.presenterStore = presenterStore;
  }

  /**
   * Must be set before a DefaultDialogCommand arrives, since that branch clears its QR codes.
   */
  public static void setSessionManager(TabContainerFragment target, OfflineQRCodeRepository sessionManagerProvider) {
    target.sessionManager = sessionManagerProvider;
  }
}
