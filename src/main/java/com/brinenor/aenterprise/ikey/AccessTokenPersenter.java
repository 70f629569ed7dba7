/*
 * Bridges a view and an AccessTokenModule: requestToken hands the grant parameters to the module,
 * and the module's success or failure callback is passed straight to the view.
 */
package com.brinenor.aenterprise.ikey;

public class AccessTokenPersenter  implements
        AccessTokenModule.OnAccessTokenListener,AccessTokenContract.Perserter {



    private AccessTokenContract.View view;
    private AccessTokenModule module;
    public AccessTokenPersenter(AccessTokenContract.View view){
        this.view=view;
        module=new AccessTokenModule();
    }
    @Override
    public void requestToken(String grant_type, String client_id, String client_secret) {
        // Passing this as the listener routes the module's result back through onSuccess or
        // onFailure below.
        module.accessToken(grant_type,client_id,client_secret,this);

    }

    @Override
    public void onSuccess(AccessToken accessToken) {
        view.getToken(accessToken);
    }

    @Override
    public void onFailure(Throwable e) {
        view.getErrorToken(e);
    }
}
