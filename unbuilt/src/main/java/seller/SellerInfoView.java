package seller;

import com.renrevia.sklad.data.entity.companies.DistanceSale;

import java.util.List;

/**
 * Every method keeps this order: build a command, pass it to a.b, return if Y() is true, call each
 * view in b, then pass the command to a.a.
 */
public class SellerInfoView extends ad.a_2<SellerInfoViewContract> implements SellerInfoViewContract {
    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        a.b(showLoadingCommand);
        if (Y())
            return;
        for (SellerInfoViewContract viewContract : b) {
            viewContract.showLoading(loading);
        }
        a.a(showLoadingCommand);
    }

    @Override
    public void setSellerInformation(List<DistanceSale> sellers) {
        SetSellerInformationCommand setSellerInformationCommand = new SetSellerInformationCommand(sellers);
        a.b(setSellerInformationCommand);
        if (Y())
            return;
        for (SellerInfoViewContract viewContract : b) {
            viewContract.setSellerInformation(sellers);
        }
        a.a(setSellerInformationCommand);
    }

    public class ShowLoadingCommand extends ad.b_2<SellerInfoViewContract> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // The first argument is the contract method name. Both commands here use bd.a_2.class.
            super("showLoading", bd.a_2.class);
            this.loading = loading;
        }

        @Override
        public void a(SellerInfoViewContract viewContract) {
            viewContract.showLoading(loading);
        }
    }

    public class SetSellerInformationCommand extends ad.b_2<SellerInfoViewContract> {
        /**
         * Holds the passed list reference, so later changes to that list show up when the command
         * is applied.
         */
        public final List<DistanceSale> sellers;

        SetSellerInformationCommand(List<DistanceSale> sellers) {
            super("setSellerInformation", bd.a_2.class);
            this.sellers = sellers;
        }

        @Override
        public void a(SellerInfoViewContract viewContract) {
            viewContract.setSellerInformation(sellers);
        }
    }
}
