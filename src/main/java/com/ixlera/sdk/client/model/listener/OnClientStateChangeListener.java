package com.ixlera.sdk.client.model.listener;

import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;

/**
 * Told when the client signs in or its session ends. NULL does nothing.
 */
public interface OnClientStateChangeListener {

    OnClientStateChangeListener NULL = new OnClientStateChangeListener() {
        @Override
        public void onClientSignedIn() {
        }

        @Override
        public void onClientSignedOut(ClientSessionEndReason reason) {
        }
    };

    void onClientSignedIn();

    void onClientSignedOut(ClientSessionEndReason reason);
}
