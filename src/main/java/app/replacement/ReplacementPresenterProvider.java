/*
 * Binds a presenter into ReplacementFragment's presenter field for Moxy. getPresenterFields
 * returns a single PresenterBinding. Its providePresenter asks the fragment to create the
 * presenter, and its bind stores that presenter back on the fragment.
 */
package app.replacement;

import app.replacement2.ReplacementPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import com.renrevia.sklad.ui.basket.order.replacement.ReplacementFragment;

import java.util.ArrayList;
import java.util.List;


public class ReplacementPresenterProvider
	extends PresenterBinder<ReplacementFragment>
{

	@Override
	public List<PresenterField<? super ReplacementFragment>> getPresenterFields()
	{

		List<PresenterField<? super ReplacementFragment>> binders = new ArrayList<>(1);
		binders.add(new PresenterBinding());
		return binders;
	}

	public class PresenterBinding
		extends PresenterField<ReplacementFragment>
	{
		public PresenterBinding()
		{
			super("presenter" , null , ReplacementPresenter.class);

		}

		@Override
		public void bind(ReplacementFragment fragment , MvpPresenter presenter)
		{
			// The cast throws ClassCastException if the presenter passed in is not a
			// ReplacementPresenter.
			fragment.presenter = ((ReplacementPresenter) presenter);
		}

		@Override
		public MvpPresenter<?> providePresenter(ReplacementFragment fragment)
		{
			return fragment.createPresenter();
		}
	}
}
