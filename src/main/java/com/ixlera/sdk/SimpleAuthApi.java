/*
 * A single sign-in call that turns ClientData into an AuthSession Observable.
 */
package com.ixlera.sdk;

import com.ixlera.sdk.client.model.simpleAuth.ClientData;

import io.reactivex.rxjava3.core.Observable;

public interface SimpleAuthApi {
    Observable<AuthSession> signInSimple(ClientData clientData);
}
