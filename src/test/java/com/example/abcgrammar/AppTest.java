package com.example.abcgrammar;

import com.example.abcgrammar.activity.db.WordDatabase;
import com.example.abcgrammar.activity.network.AuthInterceptor;
import com.example.abcgrammar.activity.network.RetrofitClient;
import com.example.abcgrammar.activity.network.UsageTracker;
import com.example.abcgrammar.application.LoginManager;
import com.example.abcgrammar.application.MyApplication;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.AppServer;

/**
 * Base of the app's tests. Robolectric gives every test a new Application while the app's
 * singletons would outlive it as in one long process; each test starts as a new process would,
 * against the one replacement server of the run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected AppServer server;

  @Before
  public void newProcess() throws Exception {
    server = TestServer.get();
    Field delegate = RetrofitClient.class.getDeclaredField("apiService$delegate");
    delegate.setAccessible(true);
    Object lazy = delegate.get(null);
    Method build = RetrofitClient.class.getDeclaredMethod("apiService_delegate$lambda$0");
    build.setAccessible(true);
    Field initializer = lazy.getClass().getDeclaredField("initializer");
    initializer.setAccessible(true);
    initializer.set(lazy, (Function0<Object>) () -> {
      try {
        return build.invoke(null);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    });
    Field value = lazy.getClass().getDeclaredField("_value");
    value.setAccessible(true);
    value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
    Field database = WordDatabase.class.getDeclaredField("INSTANCE");
    database.setAccessible(true);
    database.set(null, null);
    // the shared factory keeps the Application it was first made with, and so the view models' own
    Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
    factory.setAccessible(true);
    factory.set(null, null);
    Field started = UsageTracker.class.getDeclaredField("startedActivities");
    started.setAccessible(true);
    started.set(null, 0);
    Field vipCache = com.example.abcgrammar.activity.VipFragment.class.getDeclaredField("cachedVipInfo");
    vipCache.setAccessible(true);
    vipCache.set(null, null);
    // FileProvider keeps each authority's roots, and every test has its own data directory
    Field providerRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    providerRoots.setAccessible(true);
    ((java.util.Map<?, ?>) providerRoots.get(null)).clear();
    com.example.abcgrammar.application.VipEventBus.INSTANCE.setVipPageShowing(false);
    LoginManager.INSTANCE.logout();
    AuthInterceptor.Companion.setRedirectingToLogin(false);
    MyApplication.setMainActivityCreated(false);
    MyApplication.Companion.setMark(false);
  }
}
