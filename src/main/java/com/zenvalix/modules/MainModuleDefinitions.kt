/*
 * Builds the objects that mainModule registers, one function per definition, each called once when
 * its singleton is first requested. The dependencies chain: LoginManager needs DatabaseManager,
 * which needs BornDatabaseProvider, and AzaApiConnection needs LoginManager. So the first request
 * for the connection, or for any endpoint bound to it, builds that whole chain.
 */
package com.zenvalix.modules

import android.content.Context
import android.content.SharedPreferences
import com.zenvalix.database.realm.DatabaseManager
import com.zenvalix.database.room.BornDatabaseProvider
import com.zenvalix.manager.AzaCookieManager
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.manager.LanguageManager
import com.zenvalix.repository.LoginManager
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.userRepository.UserLogoutHelper
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.tasks.MigrateDataFromPrefs
import com.zenvalix.util.LanguageHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * The bodies of the mainModule definitions. Those that take a Scope receiver look up the rest of
 * their constructor arguments themselves.
 */
internal fun sharedPreferencesDefinition(context: Context): SharedPreferences =
    context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

/**
 * The context is handed on; the logout helper keeps it.
 */
internal fun userLogoutHelperDefinition(context: Context) = UserLogoutHelper(context)

/**
 * The context parameter is unused; EnvironmentHelper is built without it.
 */
internal fun environmentHelperDefinition(context: Context) = EnvironmentHelper()

internal fun languageManagerDefinition() = LanguageManager()

internal fun preferenceRepositoryDefinition(sharedPreferences: SharedPreferences) =
    PreferenceRepository(sharedPreferences)

internal fun languageHelperDefinition(preferenceRepository: PreferenceRepository) =
    LanguageHelper(preferenceRepository)

/**
 * The context parameter is unused here as well.
 */
internal fun azaCookieManagerDefinition(context: Context) = AzaCookieManager()

/**
 * The cookie manager comes in from mainModule's get(), so every connection user shares that
 * singleton; EnvironmentHelper is named explicitly, while the other gets take their type from the
 * parameter.
 */
internal fun Scope.azaApiConnectionDefinition(azaCookieManager: AzaCookieManager) =
    AzaApiConnection(
        environmentHelper = get<EnvironmentHelper>(),
        preferenceRepository = get(),
        azaCookieManager = azaCookieManager,
        languageManager = get(),
        loginManager = get(),
        genderRepository = get(),
        cacheDir = androidContext().cacheDir
    )

/**
 * A MigrateDataFromPrefs definition must be loaded, or building this provider, and everything that
 * depends on it, fails.
 */
internal fun Scope.bornDatabaseProviderDefinition(migrateDataFromPrefs: MigrateDataFromPrefs) =
    BornDatabaseProvider(androidContext(), migrateDataFromPrefs)

internal fun databaseManagerDefinition(provider: BornDatabaseProvider) = DatabaseManager(provider)

/**
 * The same DatabaseManager singleton goes to LoginManager and to CartRepository.
 */
internal fun loginManagerDefinition(databaseManager: DatabaseManager) = LoginManager(databaseManager)
