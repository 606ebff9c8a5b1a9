/*
 * Registers the app's data tasks with Koin as single instances, built on first request, with each
 * constructor argument resolved by get(). Most tasks are also bound to RxApiDataTask, so
 * getAll(RxApiDataTask::class) gathers them for EventTaskInvalidationMapper. MigrateDataFromPrefs,
 * AppDataCollection and GetProductTask stay out of that group.
 */
package com.zenvalix.modules

import com.zenvalix.events.EventTaskInvalidationMapper
import com.zenvalix.events.IEventTaskInvalidationMapper
import com.zenvalix.model.gender.Gender
import com.zenvalix.stream.GetBannerLiveTask
import com.zenvalix.tasks.AppDataCollection
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.tasks.GetCategoriesMenuTask
import com.zenvalix.tasks.GetHomePageTask
import com.zenvalix.tasks.GetHotDealTask
import com.zenvalix.tasks.GetMenuTask
import com.zenvalix.tasks.GetMyReturnsAndExchangesTask
import com.zenvalix.tasks.GetProductTask
import com.zenvalix.tasks.GetSegmentationTask
import com.zenvalix.tasks.MigrateDataFromPrefs
import com.zenvalix.tasks.base.RxApiDataTask
import com.zenvalix.tasks.recommendation.GetBestsellersTask
import com.zenvalix.tasks.recommendation.GetRecommendationTask
import com.zenvalix.tasks.user.GetMyPointsTask

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

internal val taskModule = module {

    single { MigrateDataFromPrefs(get()) }

    single { GetMyReturnsAndExchangesTask(get()) }.bind(RxApiDataTask::class)

    single { GetSegmentationTask(get()) }.bind(RxApiDataTask::class)

    single { GetMenuTask(get()) }.bind(RxApiDataTask::class)

    single { GetRecommendationTask() }.bind(RxApiDataTask::class)

    single { GetBestsellersTask() }.bind(RxApiDataTask::class)

    single { GetCategoriesMenuTask(get()) }.bind(RxApiDataTask::class)

    single { GetMyPointsTask(get()) }.bind(RxApiDataTask::class)

    single { GetAppConfigTask(get()) }.bind(RxApiDataTask::class)

    single { GetHotDealTask(get()) }.bind(RxApiDataTask::class)

    single { GetBannerLiveTask(get()) }.bind(RxApiDataTask::class)

    // The three GetHomePageTask singles differ only by Gender. Their qualifiers let them be
    // registered side by side and fetched with named("MEN") and the like, and each one still joins
    // the RxApiDataTask group.
    single(named("MEN")) {
        GetHomePageTask(Gender.MEN, get(), get())
    }.bind(RxApiDataTask::class)

    single(named("WOMEN")) {
        GetHomePageTask(Gender.WOMEN, get(), get())
    }.bind(RxApiDataTask::class)

    single(named("KIDS")) {
        GetHomePageTask(Gender.KIDS, get(), get())
    }.bind(RxApiDataTask::class)

    // getAll returns every definition bound to RxApiDataTask, the named ones included, so a new
    // task reaches the mapper only if it is bound the same way. The mapper is meant to be
    // requested as IEventTaskInvalidationMapper.
    single {
        EventTaskInvalidationMapper(
            getAll(RxApiDataTask::class),
            getAll(RxApiDataTask::class)
        )
    }
        .bind(IEventTaskInvalidationMapper::class)

    single{ AppDataCollection(get(),get())}

    // factory, unlike single, builds a new GetProductTask on every get().
    factory { GetProductTask(get()) }
}
