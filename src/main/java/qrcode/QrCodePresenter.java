/*
 * Acts as the view state for QrCodeView: each interface method wraps its arguments in a command,
 * passes it to beforeApply, calls the same method on every attached view and then calls
 * afterApply. Their strategy delivers each command once: with a view attached it runs at once and
 * afterApply drops it from the queue, and with none attached it waits, runs on the next attach and
 * is then removed. Calls made while detached are not merged, so they replay in call order, and a
 * view that attaches again later receives none of them.
 */
package qrcode;

import android.graphics.drawable.Drawable;

import com.renrevia.sklad.data.entity.LoyalInfoModel;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;


// Each call is queued as a command and forwarded to every attached view.
public class QrCodePresenter
	extends MvpViewState<QrCodeView> implements QrCodeView {

	@Override
	public void showUnauthorized()
	{
		ShowUnauthorizedViewCommand command = new ShowUnauthorizedViewCommand();
		// beforeApply runs before the view check so the command is appended to the queue even when
		// no view is attached and the method returns early.
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			// Returning here skips afterApply, which is what leaves the command queued for the
			// next attach.
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showUnauthorized();
		}

		// Reached only after at least one view ran the command; removing it now means a view
		// attached later is not told it is unauthorized again.
		this.viewCommands.afterApply( command );
	}

	@Override
	public void showOfflineQrCode( Drawable qrImage , int width , int height , boolean enabled )
	{
		// Width and height are captured with the drawable, so a view that attaches later gets the
		// same size and enabled flag as views attached now.
		ShowOfflineQrCodeCommand command = new ShowOfflineQrCodeCommand( qrImage , width , height , enabled );
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showOfflineQrCode( qrImage , width , height , enabled );
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void setSavedScreenBrightness()
	{
		// Example: with no view attached, setMaxScreenBrightness then setSavedScreenBrightness
		// queue two commands; on attach the view runs max, then saved, and both are dropped.
		SetSavedScreenBrightnessCommand command = new SetSavedScreenBrightnessCommand();
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.setSavedScreenBrightness();
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void showOnlineQrCode( Drawable qrImage )
	{
		// Only the drawable reference is stored; a view attached later is handed that same object.
		ShowOnlineQrCodeCommand command = new ShowOnlineQrCodeCommand( qrImage );
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showOnlineQrCode( qrImage );
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void showOnlineQrCodeView()
	{
		// Example: calling showOfflineQrCodeView and then showOnlineQrCodeView while detached
		// queues both, so on attach the view runs showOfflineQrCodeView first and
		// showOnlineQrCodeView last.
		ShowOnlineQrCodeViewCommand command = new ShowOnlineQrCodeViewCommand();
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showOnlineQrCodeView();
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void showOfflineQrCodeView()
	{
		// Nothing here cancels a pending showOnlineQrCodeView; each view-switch call is delivered
		// on its own.
		ShowOfflineQrCodeViewCommand command = new ShowOfflineQrCodeViewCommand();
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showOfflineQrCodeView();
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void showProgress( boolean visible )
	{
		// Example: showProgress(true) then showProgress(false) while detached queues both
		// commands, so on attach the view gets true and then false, ending with visible false.
		ShowProgressCommand command = new ShowProgressCommand( visible );
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showProgress( visible );
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void setMaxScreenBrightness()
	{
		// Each call adds a separate command, so two calls while detached make the view run
		// setMaxScreenBrightness twice on attach.
		SetMaxScreenBrightnessCommand command = new SetMaxScreenBrightnessCommand();
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.setMaxScreenBrightness();
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void showErrorView( String message , int errorType , int titleResId , int messageResId , boolean cancelable , boolean retryable )
	{
		// All six values are captured as given; this class does not check the resource ids, the
		// error type or whether message is null.
		ShowErrorViewCommand command = new ShowErrorViewCommand( message , errorType , titleResId , messageResId , cancelable , retryable );
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showErrorView( message , errorType , titleResId , messageResId , cancelable , retryable );
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void showOfflineQrCodeProgress( boolean visible )
	{
		// Kept apart from showProgress and showOnlineQrCodeProgress; each of the three builds its
		// own command class and tag.
		ShowOfflineQrCodeProgressCommand command = new ShowOfflineQrCodeProgressCommand( visible );
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showOfflineQrCodeProgress( visible );
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void setLoyalInfo(LoyalInfoModel loyalInfo)
	{
		// The LoyalInfoModel reference is stored as passed, null included, and the same object
		// reaches every attached view.
		SetLoyalInfoCommand command = new SetLoyalInfoCommand( loyalInfo );
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.setLoyalInfo( loyalInfo );
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void showEmpty()
	{
		// showEmpty and showBlock take no arguments; their commands carry only a tag and the
		// strategy.
		ShowEmptyViewCommand command = new ShowEmptyViewCommand();
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showEmpty();
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void showBlock()
	{
		ShowBlockViewCommand command = new ShowBlockViewCommand();
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showBlock();
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void showConfirmDialog( int titleResId , int messageResId )
	{
		// Only the two resource ids are captured and passed to each view.
		ShowConfirmDialogCommand command = new ShowConfirmDialogCommand( titleResId , messageResId );
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showConfirmDialog( titleResId , messageResId );
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void enableOfflineQrCodeButtons( boolean enabled )
	{
		// The flag is stored so that a view attached later receives the same enabled value.
		EnableOfflineQrCodeButtonsCommand command = new EnableOfflineQrCodeButtonsCommand( enabled );
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();

		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.enableOfflineQrCodeButtons( enabled );
		}

		this.viewCommands.afterApply( command );
	}

	@Override
	public void showOnlineQrCodeProgress( boolean visible )
	{
		// A true and a false call made while detached are both replayed, in call order.
		ShowOnlineQrCodeProgressCommand command = new ShowOnlineQrCodeProgressCommand( visible );
		this.viewCommands.beforeApply( command );
		if( this.hasNotView() )
		{
			return;
		}

		Iterator<QrCodeView> iterator = this.views.iterator();
		while( iterator.hasNext() )
		{
			QrCodeView view = iterator.next();
			view.showOnlineQrCodeProgress( visible );
		}

		// Without afterApply the delivered command would stay queued and run a second time on the
		// next attach.
		this.viewCommands.afterApply( command );
	}

	/**
	 * Every command in this class uses OneExecutionStateStrategy. They differ only in tag and captured
	 * arguments.
	 */
	public class EnableOfflineQrCodeButtonsCommand extends ViewCommand<QrCodeView>
	{
		/**
		 * Captured at call time; apply reads it when the command is replayed.
		 */
		public final boolean enabled;


		EnableOfflineQrCodeButtonsCommand( boolean enabled )
		{
			// Tags here spell QR in capitals and some differ from the method names; the strategy
			// adds and removes the command itself and does not look at the tag.
			super( "enableOfflineQRCodeButtons" , OneExecutionStateStrategy.class );
			this.enabled = enabled;
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.enableOfflineQrCodeButtons( this.enabled );
		}
	}

	public class ShowConfirmDialogCommand extends ViewCommand<QrCodeView>
	{
		/**
		 * Kept as plain ints; apply passes them to the view unchanged.
		 */
		public final int titleResId;
		public final int messageResId;

		ShowConfirmDialogCommand( int titleResId , int messageResId )
		{
			super( "showConfirmDialog" , OneExecutionStateStrategy.class );
			this.titleResId = titleResId;
			this.messageResId = messageResId;
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.showConfirmDialog( this.titleResId , this.messageResId );
		}
	}

	public class ShowBlockViewCommand extends ViewCommand<QrCodeView>
	{
		ShowBlockViewCommand()
		{
			super( "showBlockView" , OneExecutionStateStrategy.class );
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.showBlock();
		}
	}

	public class ShowEmptyViewCommand extends ViewCommand<QrCodeView>
	{
		ShowEmptyViewCommand()
		{
			super( "showEmptyView" , OneExecutionStateStrategy.class );
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.showEmpty();
		}
	}

	public class SetMaxScreenBrightnessCommand extends ViewCommand<QrCodeView>
	{
		SetMaxScreenBrightnessCommand()
		{
			super( "setMaxValueScreenBrightness" , OneExecutionStateStrategy.class );
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.setMaxScreenBrightness();
		}
	}

	public class ShowErrorViewCommand extends ViewCommand<QrCodeView>
	{
		/**
		 * message may be null; it is stored and passed on as given, alongside the resource ids.
		 */
		public final String message;
		public final int errorType;
		public final int titleResId;
		public final int messageResId;
		public final boolean cancelable;
		public final boolean retryable;


		ShowErrorViewCommand( String message , int errorType , int titleResId , int messageResId , boolean cancelable , boolean retryable )
		{
			super( "showErrorView" , OneExecutionStateStrategy.class );
			this.message = message;
			this.errorType = errorType;
			this.titleResId = titleResId;
			this.messageResId = messageResId;
			this.cancelable = cancelable;
			this.retryable = retryable;
		}

		@Override
		public void apply( QrCodeView view )
		{
			// Replays the error with the values from the original call, in the same parameter
			// order.
			view.showErrorView( this.message , this.errorType , this.titleResId , this.messageResId , this.cancelable , this.retryable );
		}
	}

	public class SetSavedScreenBrightnessCommand extends ViewCommand<QrCodeView>
	{
		SetSavedScreenBrightnessCommand()
		{
			super( "setSavedValueScreenBrightness" , OneExecutionStateStrategy.class );
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.setSavedScreenBrightness();
		}
	}

	public class ShowOfflineQrCodeProgressCommand extends ViewCommand<QrCodeView>
	{
		/**
		 * Stored so that apply repeats the exact visibility this call requested, not the latest
		 * one.
		 */
		public final boolean visible;


		ShowOfflineQrCodeProgressCommand( boolean visible )
		{
			super( "showOfflineQRCodeProgress" , OneExecutionStateStrategy.class );
			this.visible = visible;
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.showOfflineQrCodeProgress( this.visible );
		}
	}

	public class ShowOfflineQrCodeViewCommand extends ViewCommand<QrCodeView>
	{
		ShowOfflineQrCodeViewCommand()
		{
			super( "showOfflineQRCodeView" , OneExecutionStateStrategy.class );
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.showOfflineQrCodeView();
		}
	}

	public class ShowOfflineQrCodeCommand extends ViewCommand<QrCodeView>
	{
		/**
		 * The drawable reference is shared with any views that received the direct call.
		 */
		public final Drawable qrImage;
		public final int width;
		public final int height;
		public final boolean enabled;


		ShowOfflineQrCodeCommand( Drawable qrImage , int width , int height , boolean enabled )
		{
			super( "showOfflineQRCode" , OneExecutionStateStrategy.class );
			this.qrImage = qrImage;
			this.width = width;
			this.height = height;
			this.enabled = enabled;
		}

		@Override
		public void apply( QrCodeView view )
		{
			// Gives a late-attached view the same drawable, size and flag the direct call used.
			view.showOfflineQrCode( this.qrImage , this.width , this.height , this.enabled );
		}
	}

	public class ShowOnlineQrCodeViewCommand extends ViewCommand<QrCodeView>
	{
		ShowOnlineQrCodeViewCommand()
		{
			super( "showOnlineQRCodeView" , OneExecutionStateStrategy.class );
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.showOnlineQrCodeView();
		}
	}

	public class ShowUnauthorizedViewCommand extends ViewCommand<QrCodeView>
	{
		ShowUnauthorizedViewCommand()
		{
			super( "showUnauthorizedView" , OneExecutionStateStrategy.class );
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.showUnauthorized();
		}
	}

	public class ShowProgressCommand extends ViewCommand<QrCodeView>
	{
		/**
		 * visible is fixed per command; two queued ShowProgressCommands can hold different values.
		 */
		public final boolean visible;


		ShowProgressCommand( boolean visible )
		{
			super( "showProgress" , OneExecutionStateStrategy.class );
			this.visible = visible;
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.showProgress( this.visible );
		}
	}

	public class ShowOnlineQrCodeProgressCommand extends ViewCommand<QrCodeView>
	{
		public final boolean visible;


		ShowOnlineQrCodeProgressCommand( boolean visible )
		{
			super( "showOnlineQRCodeProgress" , OneExecutionStateStrategy.class );
			this.visible = visible;
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.showOnlineQrCodeProgress( this.visible );
		}
	}

	public class SetLoyalInfoCommand extends ViewCommand<QrCodeView>
	{
		/**
		 * Holds the caller's object, not a copy; changes made to it before replay are what the
		 * view sees.
		 */
		public final LoyalInfoModel loyalInfo;


		SetLoyalInfoCommand( LoyalInfoModel loyalInfo )
		{
			super( "setLoyalInfo" , OneExecutionStateStrategy.class );
			this.loyalInfo = loyalInfo;
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.setLoyalInfo( this.loyalInfo );
		}
	}

	public class ShowOnlineQrCodeCommand extends ViewCommand<QrCodeView>
	{
		/**
		 * Same drawable object as the direct call; apply hands it to the view on replay.
		 */
		public final Drawable qrImage;


		ShowOnlineQrCodeCommand( Drawable qrImage )
		{
			super( "showOnlineQRCode" , OneExecutionStateStrategy.class );
			this.qrImage = qrImage;
		}

		@Override
		public void apply( QrCodeView view )
		{
			view.showOnlineQrCode( this.qrImage );
		}
	}
}
