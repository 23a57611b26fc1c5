/*
 * Moxy view state for a plain MvpView that adds no commands of its own.
 */
package app.presenter2;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;


public class ProgramViewDispatcher extends MvpViewState<MvpView> implements MvpView {
}
