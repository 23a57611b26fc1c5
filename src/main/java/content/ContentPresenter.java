/*
 * Acts as the view state for ContentView. beforeApply runs before the view check, so a call made
 * while no view is attached is still stored before the early return. Each command here uses
 * AddToEndSingleStrategy, which keeps one queued command per class with the newest at the end and
 * keeps it after delivery, so any view attached later gets the latest call of each kind.
 */
package content;

import discount.OfferContent;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;


// Each call is queued as a command and forwarded to every attached view.
public class ContentPresenter
	extends MvpViewState<ContentView> implements ContentView {







	@Override
	public void showEmptyState()
	{
		ShowEmptyStateCommand command = new ShowEmptyStateCommand();
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}



		Iterator<ContentView> iterator = this.views.iterator();
		while( iterator.hasNext() )
		{
			ContentView view = iterator.next();
			view.showEmptyState();
		}

		// Under this strategy afterApply leaves the command in the queue, so the empty state is
		// shown again to any view attached later.
		this.viewCommands.afterApply( command );
	}



	public class ShowEmptyStateCommand extends ViewCommand<ContentView>
	{
		ShowEmptyStateCommand()
		{
			// The tag "showEmptyStateScreen" differs from the method name. It shares
			// AddToEndSingleStrategy with ShowContentCommand.
			super( "showEmptyStateScreen" , AddToEndSingleStrategy.class );
		}


		@Override
		public void apply( ContentView view )
		{
			view.showEmptyState();
		}
	}





	@Override
	public void showLoading( boolean visibility )
	{
		// Example: showLoading(true) then showLoading(false) while detached leaves only the false
		// command queued, so an attaching view is told showLoading(false) once.
		ShowLoadingCommand command = new ShowLoadingCommand( visibility );
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<ContentView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			ContentView view = iterator.next();
			view.showLoading( visibility );
		}

		this.viewCommands.afterApply( command );
		}



		public class ShowLoadingCommand extends ViewCommand<ContentView>
		{
			/**
			 * Captured because apply may run long after the call, on a view that attaches later.
			 */
			public final boolean visible;


			ShowLoadingCommand( boolean visibility )
			{
				// Loading and both navigation commands use AddToEndSingleStrategy, not
				// AddToEndSingleStrategy.
				super( "showLoading" , AddToEndSingleStrategy.class );
				this.visible = visibility;
			}


			@Override
			public void apply( ContentView view )
			{
				view.showLoading( this.visible );
			}
	}



	@Override
	public void goToMain()
	{
		GoToMainCommand command = new GoToMainCommand();
		// The navigation command stays queued after delivery, so each view attached later also
		// receives goToMain.
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}
		Iterator<ContentView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			ContentView view = iterator.next();
			view.goToMain();
		}

		this.viewCommands.afterApply( command );
	}



	public class GoToMainCommand extends ViewCommand<ContentView>
	{
		GoToMainCommand()
		{
			super( "goToMain" , AddToEndSingleStrategy.class );
		}


		@Override
		public void apply( ContentView view )
		{
			view.goToMain();
		}
	}

	@Override
	public void showContent( OfferContent content )
	{
		// Example: showEmptyState() and then showContent(c) queue two commands of different
		// classes; neither removes the other, so an attaching view runs empty state first and
		// content second.
		ShowContentCommand command = new ShowContentCommand( content );
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}
		Iterator<ContentView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			ContentView view = iterator.next();
			view.showContent( content );
		}

		this.viewCommands.afterApply( command );
	}



	public class ShowContentCommand extends ViewCommand<ContentView>
	{
		/**
		 * The OfferContent reference is kept as passed, not copied; replay hands the same object
		 * to the view.
		 */
		public final OfferContent contentState;


		ShowContentCommand( OfferContent content )
		{
			super( "showContentScreen" , AddToEndSingleStrategy.class );
			this.contentState = content;
		}


		@Override
		public void apply( ContentView view )
		{
			view.showContent( this.contentState );
		}

	}


	@Override
	public void goToBasket()
	{
		// A later goToBasket replaces an earlier queued one but leaves a queued goToMain in place.
		GoToBasketCommand command = new GoToBasketCommand();
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}
		Iterator<ContentView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			ContentView view = iterator.next();
			view.goToBasket();
		}

		this.viewCommands.afterApply( command );
	}



	public class GoToBasketCommand extends ViewCommand<ContentView>
	{
		GoToBasketCommand()
		{
			super( "goToBasket" , AddToEndSingleStrategy.class );
		}


		@Override
		public void apply( ContentView view )
		{
			view.goToBasket();
		}
	}

	}
