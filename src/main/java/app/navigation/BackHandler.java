package app.navigation;

/**
 * Declares handleBack, a single boolean-returning hook for back-press handling.
 */
public interface BackHandler {

    boolean handleBack();

}
