package app.replacement;

import app.replacement2.ReplacementPresenter;

import binding.PresenterBinder;

import com.renrevia.sklad.ui.basket.order.replacement.ReplacementFragment;

import java.util.ArrayList;
import java.util.List;

import presentation.BasePresenter;
import presentation.BindingsProviderBase;

/**
 * Supplies the one binder that connects a ReplacementFragment to its ReplacementPresenter.
 */
public class ReplacementPresenterProvider
	extends BindingsProviderBase<ReplacementFragment>
{

	@Override
	public List<PresenterBinder<ReplacementFragment>> getPresenterBinders()
	{

		// The capacity of 1 matches the single binder added below.
		List<PresenterBinder<ReplacementFragment>> binders = new ArrayList<>(1);
		binders.add(new PresenterBinding());
		return binders;
	}

	public class PresenterBinding
		extends PresenterBinder<ReplacementFragment>
	{
		public PresenterBinding()
		{
			super("presenter" , null , ReplacementPresenter.class);

		}

		@Override
		public void bind(ReplacementFragment fragment , BasePresenter presenter)
		{
			// The cast throws ClassCastException if a presenter other than a ReplacementPresenter
			// is passed in.
			fragment.presenter = ((ReplacementPresenter) presenter);
		}

		@Override
		public BasePresenter<?> providePresenter(ReplacementFragment fragment)
		{
			// The fragment creates its own presenter; this binder only forwards the call.
			return fragment.createPresenter();
		}
	}
}
