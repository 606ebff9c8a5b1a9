/*
 * Creates a ProfileViewModel for Koin purely from dependencies resolved from the scope: the
 * points, segmentation and menu tasks plus the user and notifications repositories.
 */
package com.zenvalix.modules

import com.zenvalix.new_design.ui.profile.ProfileViewModel
import com.zenvalix.repository.NotificationsRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.tasks.GetMenuTask
import com.zenvalix.tasks.GetSegmentationTask
import com.zenvalix.tasks.user.GetMyPointsTask
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : (Scope, ParametersHolder) -> ProfileViewModel {
    /**
     * The parameters holder is ignored, so values passed at injection time have no effect, and no
     * error handler is supplied.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ProfileViewModel {
        return ProfileViewModel(
                scope.get<GetMyPointsTask>(),
                scope.get<GetSegmentationTask>(),
                scope.get<UserRepository>(),
                scope.get<GetMenuTask>(),
                scope.get<NotificationsRepository>()
        )
    }
}
