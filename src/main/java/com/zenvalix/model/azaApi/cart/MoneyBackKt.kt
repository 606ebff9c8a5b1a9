package com.zenvalix.model.azaApi.cart
