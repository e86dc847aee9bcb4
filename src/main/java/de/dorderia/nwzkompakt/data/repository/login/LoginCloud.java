/*
 * Performs the login network call and maps its response into the app's Login model. login
 * delegates to loginFromCloud, which sends the username and password through LoginService. It
 * converts each ApiRootLogin response with LoginTransformer, using the shared JsonModule.
 * getLoginFromAssets builds the same model from a bundled JSON file instead of the network.
 */
package de.dorderia.nwzkompakt.data.repository.login;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.login.ApiRootLogin;
import de.dorderia.nwzkompakt.data.api.service.LoginService;
import de.dorderia.nwzkompakt.data.model.login.Login;
import de.dorderia.nwzkompakt.data.postmodel.LoginPostModel;
import de.dorderia.nwzkompakt.data.transformer.LoginTransformer;
import de.dorderia.nwzkompakt.util.JsonUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class LoginCloud {

    private final LoginService loginService;
    private final JsonModule jsonModule;

    public LoginCloud(LoginService loginService, JsonModule jsonModule) {
        this.loginService = loginService;
        this.jsonModule = jsonModule;
    }

    public Observable<Login> login(LoginPostModel loginPostModel) {
        return loginFromCloud(loginPostModel);
    }

    private Observable<Login> loginFromCloud(LoginPostModel loginPostModel) {
        // Only the username and password fields of the post model are sent; each response emitted
        // by the service is transformed separately.
        return loginService
                .login(loginPostModel.username, loginPostModel.password)
                .map(new Func1<ApiRootLogin, Login>() {
                    @Override
                    public Login call(ApiRootLogin apiLogin) {
                        return LoginTransformer.transform(jsonModule, apiLogin);
                    }
                });
    }

    // returns the login model built from assets/login.json
    private Observable<Login> getLoginFromAssets() {
        return Observable
                .create(new Observable.OnSubscribe<Login>() {
                    @Override
                    public void call(Subscriber<? super Login> subscriber) {
                        // The asset is read and parsed inside call, so the work runs synchronously
                        // on whichever thread subscribes.
                        String jsonLogin = JsonUtils.loadJSONFromAsset(App.getApplication().getBaseContext(), "login.json");
                        ApiRootLogin apiLogin = jsonModule.fromJson(jsonLogin, ApiRootLogin.class);

                        // Emits exactly one Login and then completes.
                        subscriber.onNext(LoginTransformer.transform(jsonModule, apiLogin));
                        subscriber.onCompleted();
                    }
                });
    }
}
