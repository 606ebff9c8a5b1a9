package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.ResponseModelBase

/**
 * Reply of the personal data processing info call; only its status and messages are read.
 */
class PersonalDataProcessingInfoRsponse : ResponseModelBase()
