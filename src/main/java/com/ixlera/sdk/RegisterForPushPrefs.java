/*
 * Singleton over inherited shared preferences that stores a push-registration request string with
 * an expiry time in milliseconds from DateUtils.getExpirationDate. Reads give an empty string and
 * 0 when nothing is stored; clear removes both keys in one edit.
 */
package com.ixlera.sdk;

public class RegisterForPushPrefs extends BasePreferences{

    private static RegisterForPushPrefs instance;

    public static RegisterForPushPrefs getInstance() {
        if (instance == null) {
            instance = new RegisterForPushPrefs();
        }
        return instance;
    }

    public void saveRegisterRequest(String request){
        sharedPreferences.edit().putString("register_for_push_request", request).apply();
        sharedPreferences.edit().putLong("register_for_push_request_exp", DateUtils.getExpirationDate().getTime()).apply();
    }

    public String getRegisterRequest(){
        return sharedPreferences.getString("register_for_push_request", "");
    }

    public void clear(){
        sharedPreferences.edit().remove("register_for_push_request").remove("register_for_push_request_exp").apply();
    }

    public Long getRegisterRequestExpiration(){
        return sharedPreferences.getLong("register_for_push_request_exp", 0L);
    }
}
