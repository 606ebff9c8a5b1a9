package com.zenvalix.model.azaApi

/**
 * The earlier name of the points reply.
 */
typealias AllMyPoints = MyPointsResponse
