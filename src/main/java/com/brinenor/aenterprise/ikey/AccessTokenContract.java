package com.brinenor.aenterprise.ikey;

/**
 * Requests an access token with client credentials; the view gets the token or the error.
 */
public interface AccessTokenContract {
    interface View {
        void getToken(AccessToken accessToken);
        void getErrorToken(Throwable throwable);
    }

    interface Perserter {
        void requestToken(String grant_type, String client_id, String client_secret);
    }
}
