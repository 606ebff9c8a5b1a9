package com.zenvalix.modules

import org.koin.dsl.module

/**
 * Every view model of the app, registered by ViewModelsModuleBuilder.
 */
val viewModelsModule = module(moduleDeclaration = ViewModelsModuleBuilder)
