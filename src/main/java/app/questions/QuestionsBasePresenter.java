/*
 * Abstract presenter over QuestionsView, where subclasses define loading and applying a filter
 * given a Router.
 */
package app.questions;

import app.base.BasePresenter;
import app.navigation.Router;

public abstract class QuestionsBasePresenter extends BasePresenter<QuestionsView> {

    public abstract void applyFilter(Router source);

    public abstract void load();
}
