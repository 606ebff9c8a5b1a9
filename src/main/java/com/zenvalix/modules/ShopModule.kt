package com.zenvalix.modules

import com.zenvalix.model.gender.DefaultGenderMapper
import com.zenvalix.model.gender.GenderMapper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The shop's own mappings: the gender ids the shop API uses (GetHomePageTask, GenderMapperDelegate).
 */
val shopModule = module {
    single<GenderMapper> { DefaultGenderMapper(androidContext()) }
}
