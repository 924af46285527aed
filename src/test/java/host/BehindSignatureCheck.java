package host;

import android.content.Intent;

import com.baidu.mapapi.SDKInitializer;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.service.LocationService;

import java.lang.reflect.Field;

/**
 * The Application of the tests and of the start command: MosApp as it stands once its onCreate has got past
 * AppSignature.isSignatureValid(). The host here installs the app with no signing certificate, so the check
 * refuses it and MosApp.onCreate ends the process; runs therefore begin behind the check, which stays in force
 * (AppSignatureTest shows that it refuses here). This does what MosApp.onCreate does before the check.
 */
public class BehindSignatureCheck extends MosApp {

    @Override
    public void onCreate() {
        try {
            Field instance = MosApp.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SDKInitializer.initialize(getApplicationContext());
        startService(new Intent(this, LocationService.class));
    }
}
