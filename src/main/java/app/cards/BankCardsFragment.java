/*
 * Shows the user's bank cards in a RecyclerView and passes each action from the card adapter (add,
 * delete, set default) to BindingsPresenter. The presenter drives the view back through
 * setBindingList, showEmptyState, the loading calls and the delete dialog. Adding a card starts
 * the base class's bindings payment, and its success or failure callbacks refresh the list or show
 * an error. Both the toolbar's back click and BackHandler go to the presenter.
 */
package app.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.BindingsPresenter;
import app.bindings.BindingsView;
import app.navigation.BackHandler;
import app.navigation.RouterProvider;
import app.util.DialogHelper;
import app.util.FragmentUtils;
import app.util.ViewUtils;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.BindingsModel;
import com.renrevia.sklad.data.entity.order.OrderBindingsInfo;

import java.util.List;

import payment3.OrderPaymentActivity;

/**
 * The bank cards screen (screen_bank_cards, from the drawer, a banner or the subscription screens):
 * the user's cards with the one that pays marked, a card removed after the user confirms, made the
 * default one, and a new card added at the bank's page (PayActivity).
 */
public class BankCardsFragment extends OrderPaymentActivity implements BindingsView, BackHandler, CardsAdapter.CardListener {

    private static final String ARG_NEED_BACK_BUTTON = "arg_need_back_button";

    BindingsPresenter presenter;

    private ProgressBar progressBar;
    private TextView emptyText;
    private RecyclerView cardsList;
    /** The cards shown, in the adapter's order (the delete dialog names the card at its position). */
    private List<BindingsModel> cards;
    private final CardsAdapter adapter = new CardsAdapter(this);

    public static BankCardsFragment newInstance(boolean needBackButton) {
        BankCardsFragment fragment = new BankCardsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NEED_BACK_BUTTON, needBackButton);
        fragment.setArguments(args);
        return fragment;
    }

    public BindingsPresenter createPresenter() {
        BindingsPresenter p = AprilApp.getInstance().getRepository().getBindingsPresenter();
        // onItemClick is how the presenter gets its router (BindingsPresenterImpl stores it for
        // back and error dialogs); without a RouterProvider parent no router is passed.
        if (getParentFragment() instanceof RouterProvider) {
            p.onItemClick(((RouterProvider) getParentFragment()).getRouter());
        }
        return p;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_cards, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The back arrow appears only when the caller asked for it; missing arguments count as
        // false.
        if (getArguments() != null && getArguments().getBoolean(ARG_NEED_BACK_BUTTON, false)) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
        }
        FragmentUtils.attachToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(v -> presenter.onBackPressed());
        progressBar = view.findViewById(R.id.progress_bar);
        emptyText = view.findViewById(R.id.bank_cards_empty);
        cardsList = view.findViewById(R.id.bank_cards_rv);
        cardsList.setLayoutManager(new LinearLayoutManager(getContext()));
        cardsList.setAdapter(adapter);
    }

    @Override
    public boolean handleBack() {
        // Always consumes the back press; the presenter decides where to go (BindingsPresenterImpl
        // calls router.goBack).
        presenter.onBackPressed();
        return true;
    }

    @Override
    public void showEmptyState(boolean show) {
        ViewUtils.setVisibleIf(emptyText, show);
    }

    @Override
    public void showLoading() {
        ViewUtils.setVisible(progressBar);
    }

    @Override
    public void hideLoading() {
        ViewUtils.setGone(progressBar);
    }

    @Override
    public void showDialogDeleteCard(int position, long bindingId) {
        // The presenter finds the position by scanning its own list for the id. Here the same
        // index is looked up in the fragment's copy only to show the masked number, and confirming
        // deletes by id.
        BindingsModel card = adapterCard(position);
        // With no list or an out-of-range position, an empty string takes the card number's place;
        // cancel has no action.
        DialogHelper.showDialog(getContext(), getString(R.string.bank_cards_delete_title),
                getString(R.string.bank_cards_delete_message, card == null ? "" : card.getMaskedPAN()),
                getString(R.string.delete), getString(R.string.cancel),
                () -> presenter.deleteBinding(bindingId), null);
    }

    @Override
    public void setBindingList(List<BindingsModel> bindingsModelList) {
        // Keeps the list for the delete dialog's lookup and gives the same instance to the
        // adapter.
        this.cards = bindingsModelList;
        adapter.setCards(bindingsModelList);
    }

    @Override
    public void goToPayActivity(OrderBindingsInfo bindingsInfo) {
        // The outcome returns through the base class's callbacks, overridden below as
        // onPaymentSucceeded and onBindingsPaymentFailed.
        startBindingsPayment(bindingsInfo);
    }

    @Override
    public void showBindingsList(boolean show) {
        ViewUtils.setVisibleIf(cardsList, show);
    }

    @Override
    public void onAddCardClick() {
        presenter.addBinding();
    }

    @Override
    public void onDeleteCard(long id) {
        presenter.selectBinding(id);
    }

    @Override
    public void onSetDefaultCard(long id) {
        presenter.payForBinding(id);
    }

    /** The bank added the card: the list as the server has it now. */
    @Override
    protected void onPaymentSucceeded() {
        presenter.refresh();
    }

    @Override
    protected void onBindingsPaymentFailed() {
        DialogHelper.showSingleButtonDialog(getActivity(), getString(R.string.warning),
                getString(R.string.bank_cards_add_error), getString(R.string.ok), null);
    }

    private BindingsModel adapterCard(int position) {
        // Example: with three cards, positions 0 to 2 return a card and 3 returns null; before
        // setBindingList the result is always null.
        return cards != null && position < cards.size() ? cards.get(position) : null;
    }
}
