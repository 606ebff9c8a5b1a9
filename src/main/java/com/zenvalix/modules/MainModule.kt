/*
 * Registers the app's main dependencies as a Koin module: preferences, environment and language
 * helpers, the API connection, databases, navigation and repositories. Each entry is a single,
 * built on its first request and then reused for the life of the Koin container. Constructor
 * arguments come from get(), which picks the definition by the expected type, so the order of
 * declarations here does not matter. Entries marked bind or binds also answer requests for the
 * listed extra types with the same instance.
 */
package com.zenvalix.modules

import android.content.SharedPreferences
import com.zenvalix.database.realm.DatabaseManager
import com.zenvalix.database.room.BornDatabaseProvider
import com.zenvalix.manager.AzaCookieManager
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.manager.IEnvironmentHelper
import com.zenvalix.manager.LanguageManager
import com.zenvalix.navigation.DefaultNavigationManager
import com.zenvalix.navigation.NavigationManager
import com.zenvalix.navigation.deeplink.DeeplinkMapper
import com.zenvalix.navigation.deeplink.DefaultDeeplinkMapper
import com.zenvalix.repository.AddressRepository
import com.zenvalix.repository.CartRepository
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.HomePageRepository
import com.zenvalix.repository.ListingRepo
import com.zenvalix.repository.LoginManager
import com.zenvalix.repository.LoginPreferenceHelper
import com.zenvalix.repository.NotificationsRepository
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.SearchRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.repository.userRepository.IUserLogoutHelper
import com.zenvalix.repository.userRepository.UserLogoutHelper
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.services.aza.AddressApi
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.services.aza.AzaApiConnectionInterface
import com.zenvalix.services.aza.AzaApiManagersInterface
import com.zenvalix.services.aza.CartApi
import com.zenvalix.services.aza.CheckoutApi
import com.zenvalix.services.aza.HomePageApi
import com.zenvalix.services.aza.LiveApi
import com.zenvalix.services.aza.LoginApi
import com.zenvalix.services.aza.UserApi
import com.zenvalix.services.aza.WishlistApi
import com.zenvalix.ixlera.IxleraHelper
import com.zenvalix.util.LanguageHelper
import com.zenvalix.util.helpers.GenderPreferenceHelper
import com.zenvalix.util.helpers.UserPreferenceHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val mainModule = module {
    single<SharedPreferences> { sharedPreferencesDefinition(androidContext()) }

    single<UserLogoutHelper> { userLogoutHelperDefinition(androidContext()) } bind IUserLogoutHelper::class

    single<EnvironmentHelper> { environmentHelperDefinition(androidContext()) } bind IEnvironmentHelper::class

    single<LanguageManager> { languageManagerDefinition() }

    // One PreferenceRepository instance is returned for requests of PreferenceRepository or any of
    // the three helper types. Consumers asking for a helper therefore share its state.
    single<PreferenceRepository> {
        preferenceRepositoryDefinition(get())
    } binds arrayOf(
        UserPreferenceHelper::class,
        GenderPreferenceHelper::class,
        LoginPreferenceHelper::class
    )

    single<LanguageHelper> { languageHelperDefinition(get()) }

    single<AzaCookieManager> { azaCookieManagerDefinition(androidContext()) }

    // Every listed connection interface and endpoint API resolves to this one AzaApiConnection.
    // Each API request therefore goes through the same object built with the shared
    // AzaCookieManager.
    single<AzaApiConnection> {
        azaApiConnectionDefinition(azaCookieManager = get())
    } binds arrayOf(
        //interfaces
        AzaApiConnectionInterface::class,
        AzaApiManagersInterface::class,
        //endpoints
        HomePageApi::class,
        UserApi::class,
        WishlistApi::class,
        CartApi::class,
        LoginApi::class,
        AddressApi::class,
        CheckoutApi::class,
        LiveApi::class
    )
    // The provider, DatabaseManager and LoginManager form a chain: each get() here resolves the
    // singleton declared just before it. For example, the first request for LoginManager also
    // builds the other two.
    single<BornDatabaseProvider> { bornDatabaseProviderDefinition(get()) }

    single<DatabaseManager> { databaseManagerDefinition(provider = get()) }

    single<LoginManager> { loginManagerDefinition(databaseManager = get()) }

    single {
        IxleraHelper(
            applicationContext = androidContext(),
            environmentHelper = get()
        )
    }

    single { DefaultDeeplinkMapper() } bind DeeplinkMapper::class

    single { DefaultNavigationManager(get(), get()) } bind NavigationManager::class

    single { WishlistRepository(get()) }

    single { SearchRepository(get()) }

    single { CartRepository(apiDataSource = get(), databaseManager = get()) }

    single { AddressRepository(apiDataSource = get()) }

    single { NotificationsRepository(apiDataSource = get()) }

    single { GenderRepository(preferencesHelper = get()) }

    // The three get(named(...)) calls look up definitions by qualifier as well as type. If no
    // definition carries that name, Koin fails when HomePageRepository is first requested, not at
    // startup.
    single {
        val repository = get<GenderRepository>()
        HomePageRepository(
            repository,
            get(named("MEN")),
            get(named("WOMEN")),
            get(named("KIDS"))
        )
    }

    // userLogoutHelper can be resolved through either UserLogoutHelper or IUserLogoutHelper. Both
    // point to the single instance registered near the top of this module.
    single {
        UserRepository(
            loginManager = get(),
            apiDataSource = get(),
            preferencesHelper = get(),
            userLogoutHelper = get()
        )
    }

    single { ListingRepo(get()) }
}
