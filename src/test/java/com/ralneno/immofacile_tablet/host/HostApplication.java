package com.ralneno.immofacile_tablet.host;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.manager.CustomerManager;
import com.ralneno.immofacile_tablet.manager.ProductManager;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.auth.TokenProvider;
import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app's process as the host starts it. A device starts the application once per process;
 * Robolectric starts one per test in the same class loader, so what the previous life left in the
 * process-wide singletons (Picasso's instance, ButterKnife's click debouncer, the per-account HTTP
 * clients, cookie jars and token providers, the product and customer managers) is dropped before {@link MyApplication#onCreate()} runs whole.
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            set(Picasso.class, "singleton", null);
            set(DebouncingOnClickListener.class, "enabled", true);
            clear(RetrofitAPI.class, "okHttpClients");
            clear(RetrofitAPI.class, "cookieHandlers");
            clear(TokenProvider.class, "providers");
            ProductManager.clearAll();
            CustomerManager.clearAll();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        field(type, name).set(null, value);
    }

    private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        ((Map<?, ?>) field(type, name).get(null)).clear();
    }
}
