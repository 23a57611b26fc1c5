package app.di

import android.content.Context
import app.navigation3.AppRouter
import app.navigation4.StoreNavigator
import routing.NavigatorHolder
import routing.RouterContainer

class RouterProvider {

    /**
     * The router and getNavigatorHolder both read this one container, created once per provider.
     */
    private val navigatorHolder: RouterContainer<AppRouter> = RouterContainer.Companion.create(AppRouter())

    val router: AppRouter get() = navigatorHolder.getRouter()
    fun getNavigatorHolder(): NavigatorHolder = navigatorHolder.getNavigatorHolder()

    /**
     * Every call builds a new navigator.
     */
    fun createNavigator(context: Context, router: AppRouter): StoreNavigator {
        return StoreNavigator(context, router)
    }

}
