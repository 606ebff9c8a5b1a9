/*
 * Declares DataProcessing as a class with no properties or methods.
 */
package com.zenvalix.model.azaApi.config

class DataProcessing
