package com.zenvalix.manager;

/**
 * The shop API address and its basic-auth credentials.
 */
public interface IEnvironmentHelper {

    String getApiUrl();

    String getApiUserName();

    String getApiPassword();
}
