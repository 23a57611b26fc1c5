/*
 * Implements DeliveryView as a Moxy view state that records each view call as a ViewCommand and
 * forwards it to every attached view. Each override builds a command holding its arguments and
 * hands it to viewCommands.beforeApply so the strategy can queue it. It returns early if no view
 * is attached; otherwise it calls the same method on each view, then lets afterApply finish the
 * strategy. The nested command classes carry the arguments and a strategy class, and their apply
 * replays the call on a view that attaches later. The command queue is the shared state, so the
 * strategy given to each command decides what a re-attached screen receives.
 */
package delivery;

import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.search.SuggestItem;

import app.model.DaySlots;
import app.product.model.ProductAvailabilityLegend;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;


import java.util.Iterator;
import java.util.List;

/**
 * Commands are queued even when no view is attached, so a presenter may call these methods before
 * attachment, and the queued commands reach the view once it attaches. resetAddressState is not
 * overridden here, so calling it on this object runs the overrides setAddressString and
 * removeMarker and queues both commands.
 */
public class DeliveryViewState extends MvpViewState<DeliveryView> implements DeliveryView {
    @Override
    public void showAvailabilityLegend(final ProductAvailabilityLegend legend) {
        ShowAvailabilityLegendCommand showAvailabilityLegendCommand = new ShowAvailabilityLegendCommand(legend);
        // beforeApply must come before the hasNotView check, because it is the step that puts the
        // command in the queue; an early return still leaves the command waiting to be replayed
        // when a view attaches.
        this.viewCommands.beforeApply(showAvailabilityLegendCommand);
        // With no view, both the loop and afterApply are skipped. An AddToEndStrategy command like
        // this one just stays queued.
        if (this.hasNotView()) {
            return;
        }

        // The raw Iterator yields Object, so each element is cast to DeliveryView before the call
        // is forwarded.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showAvailabilityLegend(legend);
        }

        // afterApply runs only after every attached view has been called. For
        // OneExecutionStateStrategy commands it is the step that drops the command from the queue;
        // for AddToEndStrategy it leaves the queue as it is.
        this.viewCommands.afterApply(showAvailabilityLegendCommand);
    }

    @Override
    public void setTimeSlots(List<String> timeSlots) {
        // Each call appends another command. For example, three calls with lists A, B and C replay
        // A, B, C in that order on a re-attached view, which ends up showing C.
        SetTimeSlotsCommand setTimeSlotsCommand = new SetTimeSlotsCommand(timeSlots);
        this.viewCommands.beforeApply(setTimeSlotsCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.setTimeSlots(timeSlots);
        }

        this.viewCommands.afterApply(setTimeSlotsCommand);
    }

    @Override
    public void showValidatedPharmacies(List<PreOrderInfo> preOrderInfoList) {
        // The command keeps the list reference, not a snapshot, so a replay passes the same list
        // object, including any changes made to it after this call.
        ShowValidatedPharmaciesCommand showValidatedPharmaciesCommand = new ShowValidatedPharmaciesCommand(preOrderInfoList);
        this.viewCommands.beforeApply(showValidatedPharmaciesCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showValidatedPharmacies(preOrderInfoList);
        }

        this.viewCommands.afterApply(showValidatedPharmaciesCommand);
    }

    /**
     * Its command uses AddToEndStrategy, whereas moveMapToPoint uses OneExecutionStateStrategy, although both
     * carry only a Point.
     */
    @Override
    public void setMarkerToPoint(Point point) {
        // Marker placements accumulate. Setting P1 and then P2 replays both calls in order, and a
        // later removeMarker is queued after them, so the replay matches the call order.
        SetMarkerToPointCommand setMarkerToPointCommand = new SetMarkerToPointCommand(point);
        this.viewCommands.beforeApply(setMarkerToPointCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.setMarkerToPoint(point);
        }

        this.viewCommands.afterApply(setMarkerToPointCommand);
    }

    /**
     * The address string, null included, goes to the views and into a OneExecutionStateStrategy command
     * unchanged.
     */
    @Override
    public void showErrorCheckDelivery(String deliveryAddress) {
        ShowErrorCheckDeliveryCommand showErrorCheckDeliveryCommand = new ShowErrorCheckDeliveryCommand(deliveryAddress);
        // If no view is attached, this error waits in the queue. It is applied once on the next
        // attach and then removed, so it is not repeated on later attaches.
        this.viewCommands.beforeApply(showErrorCheckDeliveryCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showErrorCheckDelivery(deliveryAddress);
        }

        this.viewCommands.afterApply(showErrorCheckDeliveryCommand);
    }

    @Override
    public void showPickupModeWithoutCard(String city,
                                                 double timeFrom,
                                                 double timeTo) {
        // The three arguments pass by position into a command whose fields are named address,
        // latitude and longitude. apply sends them back in the same order, so the view gets them
        // back unchanged despite the different names.
        ShowPickupModeWithoutCardCommand showPickupModeWithoutCardCommand = new ShowPickupModeWithoutCardCommand(city, timeFrom, timeTo);
        this.viewCommands.beforeApply(showPickupModeWithoutCardCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showPickupModeWithoutCard(city, timeFrom, timeTo);
        }

        this.viewCommands.afterApply(showPickupModeWithoutCardCommand);
    }

    @Override
    public void enableTimeSlots(boolean enable) {
        // Calling with true and then false queues two commands; a replay applies both in order and
        // leaves the slots disabled, because the last queued value is applied last.
        EnableTimeSlotsCommand enableTimeSlotsCommand = new EnableTimeSlotsCommand(enable);
        this.viewCommands.beforeApply(enableTimeSlotsCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.enableTimeSlots(enable);
        }

        this.viewCommands.afterApply(enableTimeSlotsCommand);
    }

    @Override
    public void showProductsIsAbsent() {
        // This command takes no arguments. Under AddToEndStrategy each call adds another entry, so
        // a message shown twice before a re-attach is replayed twice.
        ShowProductsIsAbsentCommand showProductsIsAbsentCommand = new ShowProductsIsAbsentCommand();
        this.viewCommands.beforeApply(showProductsIsAbsentCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showProductsIsAbsent();
        }

        this.viewCommands.afterApply(showProductsIsAbsentCommand);
    }

    @Override
    public void setAddressString(String addressString) {
        // resetAddressState calls this with an empty string. That command is appended after any
        // earlier addresses, so a replay ends with an empty field.
        SetAddressStringCommand setAddressStringCommand = new SetAddressStringCommand(addressString);
        this.viewCommands.beforeApply(setAddressStringCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.setAddressString(addressString);
        }

        this.viewCommands.afterApply(setAddressStringCommand);
    }

    @Override
    public void showPayButton(boolean enable) {
        // As with enableTimeSlots, each call is appended, and a replay finishes on the last enable
        // value passed.
        ShowPayButtonCommand showPayButtonCommand = new ShowPayButtonCommand(enable);
        this.viewCommands.beforeApply(showPayButtonCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showPayButton(enable);
        }

        this.viewCommands.afterApply(showPayButtonCommand);
    }

    @Override
    public void showErrorLoadData() {
        // Unlike every other show command with Error in its name, this one uses AddToEndStrategy.
        // The load error is therefore replayed on every re-attach until clearState empties the
        // queue.
        ShowErrorLoadDataCommand showErrorLoadDataCommand = new ShowErrorLoadDataCommand();
        this.viewCommands.beforeApply(showErrorLoadDataCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showErrorLoadData();
        }

        this.viewCommands.afterApply(showErrorLoadDataCommand);
    }

    @Override
    public void setAllowDelivery(boolean delivery, boolean pickup) {
        // Both flags travel in one command, so a replay restores them as a pair, as last set, and
        // never restores one alone. The command's tag is setAllowDelivery even though the class
        // name has no set prefix.
        AllowDeliveryCommand allowDeliveryCommand = new AllowDeliveryCommand(delivery, pickup);
        this.viewCommands.beforeApply(allowDeliveryCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.setAllowDelivery(delivery, pickup);
        }

        this.viewCommands.afterApply(allowDeliveryCommand);
    }

    /**
     * resultCode is stored as errorCode in a OneExecutionStateStrategy command.
     */
    @Override
    public void showValidationErrorPhoneNumber(int resultCode) {
        ShowValidationErrorPhoneNumberCommand showValidationErrorPhoneNumberCommand = new ShowValidationErrorPhoneNumberCommand(resultCode);
        // The code is not checked here; any int, including zero or a negative value, is forwarded
        // and stored.
        this.viewCommands.beforeApply(showValidationErrorPhoneNumberCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showValidationErrorPhoneNumber(resultCode);
        }

        this.viewCommands.afterApply(showValidationErrorPhoneNumberCommand);
    }

    @Override
    public void setProfileInfo(ProfileInfo info) {
        // Each profile pushed stays queued and all of them are reapplied in order. A null info is
        // forwarded and stored as it is, with no check in this class.
        SetProfileInfoCommand setProfileInfoCommand = new SetProfileInfoCommand(info);
        this.viewCommands.beforeApply(setProfileInfoCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.setProfileInfo(info);
        }

        this.viewCommands.afterApply(setProfileInfoCommand);
    }

    /**
     * Point is held by reference in a OneExecutionStateStrategy command.
     */
    @Override
    public void moveMapToPoint(Point point) {
        MoveMapToPointCommand moveMapToPointCommand = new MoveMapToPointCommand(point);
        // Once a move has been applied it is not repeated. A re-attached map therefore gets its
        // markers back from the setMarkerToPoint commands but does not get the camera moves again.
        this.viewCommands.beforeApply(moveMapToPointCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.moveMapToPoint(point);
        }

        this.viewCommands.afterApply(moveMapToPointCommand);
    }

    @Override
    public void hidePharmacy() {
        // showPharmacy and hidePharmacy both append. A replay runs them in call order, so
        // whichever was called last decides whether the pharmacy ends up shown.
        HidePharmacyCommand hidePharmacyCommand = new HidePharmacyCommand();
        this.viewCommands.beforeApply(hidePharmacyCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.hidePharmacy();
        }

        this.viewCommands.afterApply(hidePharmacyCommand);
    }

    @Override
    public void showCity(boolean visible) {
        // Each visibility change is appended, so a replay walks through every call in order and
        // finishes on the last visible value.
        ShowCityCommand showCityCommand = new ShowCityCommand(visible);
        this.viewCommands.beforeApply(showCityCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showCity(visible);
        }

        this.viewCommands.afterApply(showCityCommand);
    }

    @Override
    public void showDeliveryTimeSlots(List<DaySlots> daySlots) {
        // The DaySlots list is stored by reference and every call is appended, so a re-attached
        // view receives each list passed, in order.
        ShowDeliveryTimeSlotsCommand showDeliveryTimeSlotsCommand = new ShowDeliveryTimeSlotsCommand(daySlots);
        this.viewCommands.beforeApply(showDeliveryTimeSlotsCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showDeliveryTimeSlots(daySlots);
        }

        this.viewCommands.afterApply(showDeliveryTimeSlotsCommand);
    }

    /**
     * Its command uses OneExecutionStateStrategy, unlike startLoadingFindAddress, whose command uses
     * AddToEndStrategy.
     */
    @Override
    public void showLoading(boolean visible) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(visible);
        // Both true and false are dropped once applied, so a re-attach does not restore a spinner.
        // If the view detaches between the true and false calls, the false call waits in the queue
        // and is applied on attach.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showLoading(visible);
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showInaccessibleProductsExcluded() {
        // This notice uses OneExecutionStateStrategy, so it appears once, either now or on the
        // next attach if no view is attached, and is not shown again.
        ShowInaccessibleProductsExcludedCommand showInaccessibleProductsExcludedCommand = new ShowInaccessibleProductsExcludedCommand();
        this.viewCommands.beforeApply(showInaccessibleProductsExcludedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showInaccessibleProductsExcluded();
        }

        this.viewCommands.afterApply(showInaccessibleProductsExcludedCommand);
    }

    @Override
    public void switchMap(boolean enable) {
        // Each map toggle is appended, so a replay applies them all, and the map finishes in the
        // state given by the last call.
        SwitchMapCommand switchMapCommand = new SwitchMapCommand(enable);
        this.viewCommands.beforeApply(switchMapCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.switchMap(enable);
        }

        this.viewCommands.afterApply(switchMapCommand);
    }

    @Override
    public void showErrorFindAddress() {
        // The error is applied once and then removed, while any startLoadingFindAddress commands
        // stay queued. A re-attach can therefore replay the loading start without the error that
        // followed it.
        ShowErrorFindAddressCommand showErrorFindAddressCommand = new ShowErrorFindAddressCommand();
        this.viewCommands.beforeApply(showErrorFindAddressCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showErrorFindAddress();
        }

        this.viewCommands.afterApply(showErrorFindAddressCommand);
    }

    /**
     * The suggestion list is held by reference and replayed with a AddToEndStrategy command.
     */
    @Override
    public void publicResultSearch(List<SuggestItem> results) {
        PublicResultSearchCommand publicResultSearchCommand = new PublicResultSearchCommand(results);
        // After several searches, a re-attached view receives every result list in call order,
        // with the latest search applied last.
        this.viewCommands.beforeApply(publicResultSearchCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.publicResultSearch(results);
        }

        this.viewCommands.afterApply(publicResultSearchCommand);
    }

    @Override
    public void showErrorNotDeliveryByAddress() {
        // This error has no arguments and is shown once: immediately if a view is attached,
        // otherwise on the next attach.
        ShowErrorNotDeliveryByAddressCommand showErrorNotDeliveryByAddressCommand = new ShowErrorNotDeliveryByAddressCommand();
        this.viewCommands.beforeApply(showErrorNotDeliveryByAddressCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showErrorNotDeliveryByAddress();
        }

        this.viewCommands.afterApply(showErrorNotDeliveryByAddressCommand);
    }

    @Override
    public void showPickupMode() {
        // showPickupMode and showDeliveryMode both append. A replay runs every switch in order, so
        // the view ends in whichever mode was set last.
        ShowPickupModeCommand showPickupModeCommand = new ShowPickupModeCommand();
        this.viewCommands.beforeApply(showPickupModeCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showPickupMode();
        }

        this.viewCommands.afterApply(showPickupModeCommand);
    }

    @Override
    public void showDeliveryMode() {
        ShowDeliveryModeCommand showDeliveryModeCommand = new ShowDeliveryModeCommand();
        this.viewCommands.beforeApply(showDeliveryModeCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showDeliveryMode();
        }

        this.viewCommands.afterApply(showDeliveryModeCommand);
    }

    @Override
    public void showDeliveryTimeInfo(boolean isZeroDay) {
        // isZeroDay is stored as the command's infoVisible field, and the command is dropped once
        // applied.
        ShowDeliveryTimeInfoCommand showDeliveryTimeInfoCommand = new ShowDeliveryTimeInfoCommand(isZeroDay);
        this.viewCommands.beforeApply(showDeliveryTimeInfoCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showDeliveryTimeInfo(isZeroDay);
        }

        this.viewCommands.afterApply(showDeliveryTimeInfoCommand);
    }

    @Override
    public void showValidationErrorEmptyPhone() {
        // This validation error is shown once and then removed from the queue, the same as
        // showValidationErrorPhoneNumber.
        ShowValidationErrorEmptyPhoneCommand showValidationErrorEmptyPhoneCommand = new ShowValidationErrorEmptyPhoneCommand();
        this.viewCommands.beforeApply(showValidationErrorEmptyPhoneCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showValidationErrorEmptyPhone();
        }

        this.viewCommands.afterApply(showValidationErrorEmptyPhoneCommand);
    }

    @Override
    public void removeMarker() {
        // resetAddressState calls this after setAddressString, so on this object the two commands
        // are queued in that order.
        RemoveMarkerCommand removeMarkerCommand = new RemoveMarkerCommand();
        this.viewCommands.beforeApply(removeMarkerCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.removeMarker();
        }

        this.viewCommands.afterApply(removeMarkerCommand);
    }

    @Override
    public void showPharmacy(PreOrderInfo preOrderInfo) {
        // The PreOrderInfo reference is stored in an appended command and replayed as the same
        // object on every re-attach until clearState empties the queue.
        ShowPharmacyCommand showPharmacyCommand = new ShowPharmacyCommand(preOrderInfo);
        this.viewCommands.beforeApply(showPharmacyCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showPharmacy(preOrderInfo);
        }

        this.viewCommands.afterApply(showPharmacyCommand);
    }

    /**
     * Its command is the only one in this class given SingleStateStrategy.
     */
    @Override
    public void clearState() {
        ClearStateCommand clearStateCommand = new ClearStateCommand();
        // Under SingleStateStrategy, beforeApply empties the queue before adding this command.
        // After clearState, a re-attached view replays only clearState and the commands issued
        // after it; for example, earlier addresses, markers and load errors are dropped.
        this.viewCommands.beforeApply(clearStateCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.clearState();
        }

        this.viewCommands.afterApply(clearStateCommand);
    }

    @Override
    public void clearValidationError() {
        // This clear is appended, while the phone validation errors are dropped once shown. After
        // an error is shown and then cleared, a re-attach replays only the clear.
        ClearValidationErrorCommand clearValidationErrorCommand = new ClearValidationErrorCommand();
        this.viewCommands.beforeApply(clearValidationErrorCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.clearValidationError();
        }

        this.viewCommands.afterApply(clearValidationErrorCommand);
    }

    @Override
    public void setCity(String title) {
        // A null or empty title is forwarded unchanged. Every call is appended and replayed in
        // order, so the last title wins.
        SetCityCommand setCityCommand = new SetCityCommand(title);
        this.viewCommands.beforeApply(setCityCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.setCity(title);
        }

        this.viewCommands.afterApply(setCityCommand);
    }

    @Override
    public void showPickupModeWithoutPeriod(String city,
                                                   String period,
                                                   double timeFrom,
                                                   double timeTo) {
        // The four values pass by position into fields named city, address, latitude and
        // longitude, and apply returns them in the same order.
        ShowPickupModeWithoutPeriodCommand showPickupModeWithoutPeriodCommand = new ShowPickupModeWithoutPeriodCommand(city, period, timeFrom, timeTo);
        this.viewCommands.beforeApply(showPickupModeWithoutPeriodCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showPickupModeWithoutPeriod(city, period, timeFrom, timeTo);
        }

        this.viewCommands.afterApply(showPickupModeWithoutPeriodCommand);
    }

    @Override
    public void startLoadingFindAddress() {
        // Each call appends a new entry with no arguments, so repeated starts are replayed once
        // for each call.
        StartLoadingFindAddressCommand startLoadingFindAddressCommand = new StartLoadingFindAddressCommand();
        this.viewCommands.beforeApply(startLoadingFindAddressCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.startLoadingFindAddress();
        }

        this.viewCommands.afterApply(startLoadingFindAddressCommand);
    }

    /**
     * show is stored as loading in a OneExecutionStateStrategy command.
     */
    @Override
    public void showLoadingDeliveryAddress(boolean show) {
        // Calling with true and then false before any view attaches keeps both commands queued;
        // both run in order on attach and are removed after.
        ShowLoadingDeliveryAddressCommand showLoadingDeliveryAddressCommand = new ShowLoadingDeliveryAddressCommand(show);
        this.viewCommands.beforeApply(showLoadingDeliveryAddressCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            DeliveryView v = (DeliveryView)iterator.next();
            v.showLoadingDeliveryAddress(show);
        }

        this.viewCommands.afterApply(showLoadingDeliveryAddressCommand);
    }

    /**
     * The command classes are non-static inner classes with package-private constructors, so each
     * one is created by a method of its enclosing DeliveryViewState. Their fields are public final
     * and fixed at construction.
     */
    public class ShowLoadingCommand extends ViewCommand<DeliveryView> {
        public final boolean visible;

        ShowLoadingCommand(boolean visible) {
            // The first argument is the command's tag and matches the DeliveryView method that
            // apply calls. The second is the strategy class that beforeApply and afterApply
            // consult for this command.
            super("showLoading", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        /**
         * Replay calls apply. It reads only the stored field, so the value replayed is the one
         * passed when the command was built.
         */
        @Override
        public void apply(DeliveryView view) {
            view.showLoading(this.visible);
        }
    }

    public class SetProfileInfoCommand extends ViewCommand<DeliveryView> {
        /**
         * This field holds the reference given to setProfileInfo, so replays see any later changes
         * made to that ProfileInfo.
         */
        public final ProfileInfo profileInfo;

        SetProfileInfoCommand(ProfileInfo profileInfo) {
            super("setProfileInfo", AddToEndStrategy.class);
            this.profileInfo = profileInfo;
        }

        @Override
        public void apply(DeliveryView view) {
            view.setProfileInfo(this.profileInfo);
        }
    }

    /**
     * The two flags are stored side by side so that one replay restores both at once.
     */
    public class AllowDeliveryCommand extends ViewCommand<DeliveryView> {
        public final boolean allowDelivery;
        public final boolean allowPickup;

        AllowDeliveryCommand(boolean allowDelivery, boolean allowPickup) {
            super("setAllowDelivery", AddToEndStrategy.class);
            this.allowDelivery = allowDelivery;
            this.allowPickup = allowPickup;
        }

        @Override
        public void apply(DeliveryView view) {
            view.setAllowDelivery(this.allowDelivery, this.allowPickup);
        }
    }

    public class ShowErrorLoadDataCommand extends ViewCommand<DeliveryView> {
        ShowErrorLoadDataCommand() {
            super("showErrorLoadData", AddToEndStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.showErrorLoadData();
        }
    }

    public class ShowProductsIsAbsentCommand extends ViewCommand<DeliveryView> {
        ShowProductsIsAbsentCommand() {
            super("showProductsIsAbsent", AddToEndStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.showProductsIsAbsent();
        }
    }

    public class ShowDeliveryModeCommand extends ViewCommand<DeliveryView> {
        ShowDeliveryModeCommand() {
            super("showDeliveryMode", AddToEndStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.showDeliveryMode();
        }
    }

    public class ShowPickupModeCommand extends ViewCommand<DeliveryView> {
        ShowPickupModeCommand() {
            super("showPickupMode", AddToEndStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.showPickupMode();
        }
    }

    /**
     * The fields take the four showPickupModeWithoutPeriod arguments by position, whatever those
     * arguments are called at the call site.
     */
    public class ShowPickupModeWithoutPeriodCommand extends ViewCommand<DeliveryView> {
        public final String city;
        public final String address;
        public final double latitude;
        public final double longitude;

        ShowPickupModeWithoutPeriodCommand(String city, String address, double latitude, double longitude) {
            super("showPickupModeWithoutPeriod", AddToEndStrategy.class);
            this.city = city;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showPickupModeWithoutPeriod(this.city, this.address, this.latitude, this.longitude);
        }
    }

    /**
     * This command stores the three showPickupModeWithoutCard arguments by position and replays
     * them in the same order.
     */
    public class ShowPickupModeWithoutCardCommand extends ViewCommand<DeliveryView> {
        public final String address;
        public final double latitude;
        public final double longitude;

        ShowPickupModeWithoutCardCommand(String address, double latitude, double longitude) {
            super("showPickupModeWithoutCard", AddToEndStrategy.class);
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showPickupModeWithoutCard(this.address, this.latitude, this.longitude);
        }
    }

    public class ShowValidationErrorPhoneNumberCommand extends ViewCommand<DeliveryView> {
        /**
         * The int is stored exactly as passed and is not interpreted, so zero or a negative value
         * is replayed as is.
         */
        public final int errorCode;

        ShowValidationErrorPhoneNumberCommand(int errorCode) {
            super("showValidationErrorPhoneNumber", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showValidationErrorPhoneNumber(this.errorCode);
        }
    }

    public class ShowValidationErrorEmptyPhoneCommand extends ViewCommand<DeliveryView> {
        ShowValidationErrorEmptyPhoneCommand() {
            super("showValidationErrorEmptyPhone", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.showValidationErrorEmptyPhone();
        }
    }

    /**
     * This command holds the show flag passed to showLoadingDeliveryAddress. Because it is dropped
     * once applied, neither true nor false survives a re-attach after running.
     */
    public class ShowLoadingDeliveryAddressCommand extends ViewCommand<DeliveryView> {
        public final boolean loading;

        ShowLoadingDeliveryAddressCommand(boolean loading) {
            super("showLoadingDeliveryAddress", OneExecutionStateStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showLoadingDeliveryAddress(this.loading);
        }
    }

    public class ShowInaccessibleProductsExcludedCommand extends ViewCommand<DeliveryView> {
        ShowInaccessibleProductsExcludedCommand() {
            super("showInaccessibleProductsExcluded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.showInaccessibleProductsExcluded();
        }
    }

    /**
     * This command takes no data, so every instance replays the same call; repeated clears each
     * stay queued.
     */
    public class ClearValidationErrorCommand extends ViewCommand<DeliveryView> {
        ClearValidationErrorCommand() {
            super("clearValidationError", AddToEndStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.clearValidationError();
        }
    }

    public class ShowAvailabilityLegendCommand extends ViewCommand<DeliveryView> {
        /**
         * The legend reference is kept, and apply passes that same object back to the view.
         */
        public final ProductAvailabilityLegend legend;

        ShowAvailabilityLegendCommand(ProductAvailabilityLegend legend) {
            super("showAvailabilityLegend", AddToEndStrategy.class);
            this.legend = legend;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showAvailabilityLegend(this.legend);
        }
    }

    public class ShowPharmacyCommand extends ViewCommand<DeliveryView> {
        /**
         * This field holds the PreOrderInfo given to showPharmacy, and apply passes that same
         * object to the view.
         */
        public final PreOrderInfo preOrder;

        ShowPharmacyCommand(PreOrderInfo preOrder) {
            super("showPharmacy", AddToEndStrategy.class);
            this.preOrder = preOrder;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showPharmacy(this.preOrder);
        }
    }

    public class HidePharmacyCommand extends ViewCommand<DeliveryView> {
        HidePharmacyCommand() {
            super("hidePharmacy", AddToEndStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.hidePharmacy();
        }
    }

    public class ShowValidatedPharmaciesCommand extends ViewCommand<DeliveryView> {
        /**
         * The pharmacies list is stored by reference, so a replay shows its contents as they are
         * at replay time.
         */
        public final List<PreOrderInfo> pharmacies;

        ShowValidatedPharmaciesCommand(List<PreOrderInfo> pharmacies) {
            super("showValidatedPharmacies", AddToEndStrategy.class);
            this.pharmacies = pharmacies;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showValidatedPharmacies(this.pharmacies);
        }
    }

    /**
     * The only command given SingleStateStrategy; it takes no data.
     */
    public class ClearStateCommand extends ViewCommand<DeliveryView> {
        /**
         * With no fields, every ClearStateCommand behaves the same.
         */
        ClearStateCommand() {
            super("clearState", SingleStateStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.clearState();
        }
    }

    public class SetCityCommand extends ViewCommand<DeliveryView> {
        /**
         * This field holds the title passed to setCity, null included.
         */
        public final String cityName;

        SetCityCommand(String cityName) {
            super("setCity", AddToEndStrategy.class);
            this.cityName = cityName;
        }

        @Override
        public void apply(DeliveryView view) {
            view.setCity(this.cityName);
        }
    }

    public class SwitchMapCommand extends ViewCommand<DeliveryView> {
        /**
         * This field holds the enable flag from switchMap; each command keeps its own value, so
         * replays apply the toggles in sequence.
         */
        public final boolean enabled;

        SwitchMapCommand(boolean enabled) {
            super("switchMap", AddToEndStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DeliveryView view) {
            view.switchMap(this.enabled);
        }
    }

    public class ShowCityCommand extends ViewCommand<DeliveryView> {
        /**
         * This field holds the visible flag from showCity, and apply sends it back unchanged.
         */
        public final boolean cityVisible;

        ShowCityCommand(boolean cityVisible) {
            super("showCity", AddToEndStrategy.class);
            this.cityVisible = cityVisible;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showCity(this.cityVisible);
        }
    }

    /**
     * Uses AddToEndStrategy while ShowErrorFindAddressCommand uses OneExecutionStateStrategy.
     */
    public class StartLoadingFindAddressCommand extends ViewCommand<DeliveryView> {
        StartLoadingFindAddressCommand() {
            super("startLoadingFindAddress", AddToEndStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.startLoadingFindAddress();
        }
    }

    /**
     * OneExecutionStateStrategy here, while SetMarkerToPointCommand, which also holds a Point, uses
     * AddToEndStrategy.
     */
    public class MoveMapToPointCommand extends ViewCommand<DeliveryView> {
        public final Point point;

        MoveMapToPointCommand(Point point) {
            super("moveMapToPoint", OneExecutionStateStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(DeliveryView view) {
            view.moveMapToPoint(this.point);
        }
    }

    public class SetMarkerToPointCommand extends ViewCommand<DeliveryView> {
        /**
         * Each instance keeps its own Point, so several queued markers replay with their separate
         * positions.
         */
        public final Point point;

        SetMarkerToPointCommand(Point point) {
            super("setMarkerToPoint", AddToEndStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(DeliveryView view) {
            view.setMarkerToPoint(this.point);
        }
    }

    public class SetAddressStringCommand extends ViewCommand<DeliveryView> {
        /**
         * This field holds the string from setAddressString, including the empty string that
         * resetAddressState sends.
         */
        public final String address;

        SetAddressStringCommand(String address) {
            super("setAddressString", AddToEndStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(DeliveryView view) {
            view.setAddressString(this.address);
        }
    }

    public class PublicResultSearchCommand extends ViewCommand<DeliveryView> {
        public final List<SuggestItem> suggestions;

        PublicResultSearchCommand(List<SuggestItem> suggestions) {
            super("publicResultSearch", AddToEndStrategy.class);
            this.suggestions = suggestions;
        }

        @Override
        public void apply(DeliveryView view) {
            view.publicResultSearch(this.suggestions);
        }
    }

    /**
     * This command has no data and is dropped once applied, so a find-address error is shown at
     * most once for each call.
     */
    public class ShowErrorFindAddressCommand extends ViewCommand<DeliveryView> {
        ShowErrorFindAddressCommand() {
            super("showErrorFindAddress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.showErrorFindAddress();
        }
    }

    public class ShowErrorNotDeliveryByAddressCommand extends ViewCommand<DeliveryView> {
        ShowErrorNotDeliveryByAddressCommand() {
            super("showErrorNotDeliveryByAddress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.showErrorNotDeliveryByAddress();
        }
    }

    public class RemoveMarkerCommand extends ViewCommand<DeliveryView> {
        RemoveMarkerCommand() {
            super("removeMarker", AddToEndStrategy.class);
        }

        @Override
        public void apply(DeliveryView view) {
            view.removeMarker();
        }
    }

    public class ShowPayButtonCommand extends ViewCommand<DeliveryView> {
        /**
         * This field holds the enable flag from showPayButton; replays apply every stored flag in
         * order.
         */
        public final boolean payEnabled;

        ShowPayButtonCommand(boolean payEnabled) {
            super("showPayButton", AddToEndStrategy.class);
            this.payEnabled = payEnabled;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showPayButton(this.payEnabled);
        }
    }

    public class ShowErrorCheckDeliveryCommand extends ViewCommand<DeliveryView> {
        /**
         * This field keeps the address string passed in, null included, and applies it once.
         */
        public final String deliveryAddress;

        ShowErrorCheckDeliveryCommand(String deliveryAddress) {
            super("showErrorCheckDelivery", OneExecutionStateStrategy.class);
            this.deliveryAddress = deliveryAddress;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showErrorCheckDelivery(this.deliveryAddress);
        }
    }

    public class ShowDeliveryTimeSlotsCommand extends ViewCommand<DeliveryView> {
        /**
         * The DaySlots list reference is kept as passed, and apply hands that same list to the
         * view.
         */
        public final List<DaySlots> slots;

        ShowDeliveryTimeSlotsCommand(List<DaySlots> slots) {
            super("showDeliveryTimeSlots", AddToEndStrategy.class);
            this.slots = slots;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showDeliveryTimeSlots(this.slots);
        }
    }

    public class SetTimeSlotsCommand extends ViewCommand<DeliveryView> {
        /**
         * The list of time slot strings is kept by reference; each SetTimeSlotsCommand replays its
         * own list.
         */
        public final List<String> timeSlots;

        SetTimeSlotsCommand(List<String> timeSlots) {
            super("setTimeSlots", AddToEndStrategy.class);
            this.timeSlots = timeSlots;
        }

        @Override
        public void apply(DeliveryView view) {
            view.setTimeSlots(this.timeSlots);
        }
    }

    public class EnableTimeSlotsCommand extends ViewCommand<DeliveryView> {
        /**
         * This field holds the enable flag from enableTimeSlots, and apply sends it back
         * unchanged.
         */
        public final boolean enabled;

        EnableTimeSlotsCommand(boolean enabled) {
            super("enableTimeSlots", AddToEndStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DeliveryView view) {
            view.enableTimeSlots(this.enabled);
        }
    }

    public class ShowDeliveryTimeInfoCommand extends ViewCommand<DeliveryView> {
        /**
         * infoVisible holds the isZeroDay argument of showDeliveryTimeInfo, and apply passes it
         * back to the same method.
         */
        public final boolean infoVisible;

        ShowDeliveryTimeInfoCommand(boolean infoVisible) {
            super("showDeliveryTimeInfo", OneExecutionStateStrategy.class);
            this.infoVisible = infoVisible;
        }

        @Override
        public void apply(DeliveryView view) {
            view.showDeliveryTimeInfo(this.infoVisible);
        }
    }
}
