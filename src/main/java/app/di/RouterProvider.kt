/*
 * Holds a single Cicerone instance built around an AppRouter, exposes its router and navigator
 * holder, and builds a StoreNavigator from a given context and router.
 */
package app.di

import android.content.Context
import app.navigation3.AppRouter
import app.navigation4.StoreNavigator
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder

class RouterProvider {

    private val navigatorHolder: Cicerone<AppRouter> = Cicerone.create(AppRouter())

    val router: AppRouter get() = navigatorHolder.router
    fun getNavigatorHolder(): NavigatorHolder = navigatorHolder.getNavigatorHolder()

    fun createNavigator(context: Context, router: AppRouter): StoreNavigator {
        return StoreNavigator(context, router)
    }

}
