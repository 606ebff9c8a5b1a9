/*
 * Supplies ClientRecord config, either current or for given SessionTokens, and clears it.
 */
package com.ixlera.sdk;

public interface ConfigProvider {
    ClientRecord getConfig();

    ClientRecord getConfigFor(SessionTokens tokens);

    void clear();
}
