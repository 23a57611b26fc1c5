package app.faq;

import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;

import java.util.List;

/**
 * Each FaqView call is wrapped in a command object. Every method below follows the same order, so
 * a new view method should copy that order rather than call the views directly.
 */
public class FaqViewDispatcher extends ad.a_2<FaqView> implements FaqView {

    @Override
    public void showFaqConnectionError(boolean visibility) {
        // The command is built and passed to a.b before the Y() check. It is therefore passed on
        // even when no view ends up being called.
        ShowFaqConnectionErrorCommand cmd = new ShowFaqConnectionErrorCommand(visibility);
        a.b(cmd);

        // Returning here also skips a.a, so a.a only ever receives commands that were delivered to
        // every view in b.
        if (Y()) return;

        for (FaqView v : b)
            v.showFaqConnectionError(visibility);

        // This runs only after the loop over b finishes. If a view throws, a.a is not reached for
        // this command.
        a.a(cmd);
    }

    @Override
    public void showPriceServerError(boolean visibility) {
        ShowPriceServerErrorCommand cmd = new ShowPriceServerErrorCommand(visibility);
        a.b(cmd);

        if (Y()) return;

        for (FaqView v : b)
            v.showPriceServerError(visibility);

        a.a(cmd);
    }

    @Override
    public void showPriceConnectionError(boolean visibility) {
        ShowPriceConnectionErrorCommand cmd = new ShowPriceConnectionErrorCommand(visibility);
        a.b(cmd);

        if (Y()) return;

        for (FaqView v : b)
            v.showPriceConnectionError(visibility);

        a.a(cmd);
    }

    @Override
    public void showProgress(boolean status) {
        ShowProgressCommand cmd = new ShowProgressCommand(status);
        a.b(cmd);

        if (Y()) return;

        for (FaqView v : b)
            v.showProgress(status);

        a.a(cmd);
    }

    @Override
    public void showSubscriptionsInfo(List<? extends PeriodsModel> subscriptions) {
        // The command keeps the caller's list reference, not a copy. Later edits to that list are
        // what the command passes on when it runs again.
        ShowSubscriptionsInfoCommand cmd = new ShowSubscriptionsInfoCommand(subscriptions);
        a.b(cmd);

        if (Y()) return;

        for (FaqView v : b)
            v.showSubscriptionsInfo(subscriptions);

        a.a(cmd);
    }


    @Override
    public void setFaqList(List<? extends QuestionInfo> faq) {
        SetFaqListCommand cmd = new SetFaqListCommand(faq);
        a.b(cmd);

        if (Y()) return;

        for (FaqView v : b)
            v.setFaqList(faq);

        a.a(cmd);
    }

    @Override
    public void showNoLoyalCardInfoAlert() {
        ShowNoLoyalCardInfoAlertCommand cmd = new ShowNoLoyalCardInfoAlertCommand();
        a.b(cmd);

        if (Y()) return;

        for (FaqView v : b)
            v.showNoLoyalCardInfoAlert();

        a.a(cmd);
    }

    @Override
    public void showNeedAuthorized() {
        ShowNeedAuthorizedCommand cmd = new ShowNeedAuthorizedCommand();
        a.b(cmd);

        if (Y()) return;

        for (FaqView v : b)
            v.showNeedAuthorized();

        a.a(cmd);
    }

    @Override
    public void showPeriodsInfo(List<? extends PeriodsModel> periodsList) {
        ShowPeriodsInfoCommand cmd = new ShowPeriodsInfoCommand(periodsList);
        a.b(cmd);

        if (Y()) return;

        for (FaqView v : b)
            v.showPeriodsInfo(periodsList);

        a.a(cmd);
    }

    @Override
    public void showFaqServerError(boolean visibility) {
        ShowFaqServerErrorCommand cmd = new ShowFaqServerErrorCommand(visibility);
        a.b(cmd);

        if (Y()) return;

        for (FaqView v : b)
            v.showFaqServerError(visibility);

        a.a(cmd);
    }

    /**
     * This replays setFaqList with the list it captured. The name string given to super matches
     * the FaqView method the command stands for, as in every command here.
     */
    public class SetFaqListCommand extends ad.b_2<FaqView> {

        public final List<? extends QuestionInfo> faqList;

        SetFaqListCommand(List<? extends QuestionInfo> faqList) {
            super("setFaqList", bd.a_2.class);
            this.faqList = faqList;
        }

        @Override
        public void a(FaqView view) {
            view.setFaqList(faqList);
        }
    }

    public class ShowPeriodsInfoCommand extends ad.b_2<FaqView>
    {

        public final List<? extends PeriodsModel> periods;

        ShowPeriodsInfoCommand(List<? extends PeriodsModel> periods){
            super("showPeriodsInfo", bd.a_2.class);
            this.periods = periods;
        }

        @Override
        public void a(FaqView v) {
            v.showPeriodsInfo(periods);
        }
    }



    public class ShowSubscriptionsInfoCommand extends ad.b_2<FaqView>
    {

        public final List<? extends PeriodsModel> subscriptions;

        ShowSubscriptionsInfoCommand(List<? extends PeriodsModel> subscriptions){
            super("showSubscriptionsInfo", bd.a_2.class);
            this.subscriptions = subscriptions;
        }

        @Override
        public void a(FaqView v) {
            v.showSubscriptionsInfo(subscriptions);
        }
    }



    /**
     * Like the other flag commands, it stores the boolean as given. False is replayed just as true
     * is.
     */
    public class ShowProgressCommand extends ad.b_2<FaqView>
    {

        public final boolean show;

        ShowProgressCommand(boolean show){
            super("showProgress", bd.a_2.class);
            this.show = show;
        }

        @Override
        public void a(FaqView v) {
            v.showProgress(show);
        }
    }



    public class ShowPriceConnectionErrorCommand extends ad.b_2<FaqView>
    {

        public final boolean show;

        ShowPriceConnectionErrorCommand(boolean show){
            super("showPriceConnectionError", bd.a_2.class);
            this.show = show;
        }

        @Override
        public void a(FaqView v) {
            v.showPriceConnectionError(show);
        }
    }



    public class ShowPriceServerErrorCommand extends ad.b_2<FaqView>
    {

        public final boolean show;

        ShowPriceServerErrorCommand(boolean show){
            super("showPriceServerError", bd.a_2.class);
            this.show = show;
        }

        @Override
        public void a(FaqView v) {
            v.showPriceServerError(show);
        }
    }



    public class ShowFaqConnectionErrorCommand extends ad.b_2<FaqView>
    {

        public final boolean show;

        ShowFaqConnectionErrorCommand(boolean show){
            super("showFaqConnectionError", bd.a_2.class);
            this.show = show;
        }

        @Override
        public void a(FaqView v) {
            v.showFaqConnectionError(show);
        }
    }



    public class ShowFaqServerErrorCommand extends ad.b_2<FaqView>
    {

        public final boolean show;

        ShowFaqServerErrorCommand(boolean show){
            super("showFaqServerError", bd.a_2.class);
            this.show = show;
        }

        @Override
        public void a(FaqView v) {
            v.showFaqServerError(show);
        }
    }


    /**
     * The list and flag commands above pass bd.a_2 to super. This command and
     * ShowNeedAuthorizedCommand pass bd.e_2 instead.
     */
    public class ShowNoLoyalCardInfoAlertCommand extends ad.b_2<FaqView>
    {

        ShowNoLoyalCardInfoAlertCommand(){
            super("showNoLoyalCardInfoAlert", bd.e_2.class);
        }

        @Override
        public void a(FaqView v) {
            v.showNoLoyalCardInfoAlert();
        }
    }



    public class ShowNeedAuthorizedCommand extends ad.b_2<FaqView>
    {

        ShowNeedAuthorizedCommand(){
            super("showNeedAuthorized", bd.e_2.class);
        }

        @Override
        public void a(FaqView v) {
            v.showNeedAuthorized();
        }
    }
}
