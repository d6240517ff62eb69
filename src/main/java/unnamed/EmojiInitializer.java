/*
 * Serves as a model loader factory, a data fetcher for raw resources and an initializer, with the
 * kind code choosing the behavior. Kind 2 opens resources as AssetFileDescriptor and all others as
 * InputStream, and getDataClass, load and close must agree on that type. initialize starts work on
 * a single background thread. buildComponent wires memoized providers around the stored context
 * and fails if no context is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class EmojiInitializer implements ModelLoaderFactory, DataFetcher, Initializer {
    /**
     * The no-argument constructor sets 1, the context-only constructor sets 4, and the
     * two-argument one takes the caller's value.
     */
    public final int kind;
    public Context appContext;

    public EmojiInitializer() {
        kind = 1;
    }

    public EmojiInitializer(Context context, int kind) {
        this.kind = kind;
        this.appContext = context;
    }

    public EmojiInitializer(Context context) {
        this.kind = 4;
        // Keeps the application context rather than the given one.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public DataLoader build(LoadContext request) {
        switch (this.kind) {
            case 2:
                return new StreamLoader(this.appContext, this);
            case 3:
                return new StreamLoader(this.appContext, this);
            default:
                return new StreamLoader(this.appContext, request.getLoader(Integer.class, AssetFileDescriptor.class));
            case 6:
                return new ResourceLoader(this.appContext, 1);
        }
    }

    @Override
    public Class getDataClass() {
        switch (this.kind) {
            case 2:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public void close(Object data) throws IOException {
        switch (this.kind) {
            case 2:
                ((AssetFileDescriptor) data).close();
                return;
            default:
                ((InputStream) data).close();
        }
    }

    @Override
    public Object load(int resourceId, Resources.Theme theme, Resources resources) {
        switch (this.kind) {
            case 2:
                return resources.openRawResourceFd(resourceId);
            default:
                return resources.openRawResource(resourceId);
        }
    }

    @Override
    public void initialize(InitCallback initCallback) {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        // Zero core threads, at most one, and a 15 second keep-alive with core time-out allowed:
        // one worker runs queued tasks in order and exits after 15 idle seconds. The deque is
        // unbounded, so extra tasks wait instead of being rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS,
                new LinkedBlockingDeque(), namedThreadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new TaskRunnable2(this, initCallback, executor, 10));
    }

    /**
     * Requires appContext and throws IllegalStateException otherwise. DoubleCheck.provider wraps
     * each provider so its value is built once and reused.
     */
    public EmojiComponent buildComponent() {
        Context context = this.appContext;
        if (context != null) {
            EmojiComponent emojiComponent = new EmojiComponent();
            emojiComponent.executorProvider = DoubleCheck.provider(ExecutorFactory.INSTANCE);
            ContextHolder contextHolder = new ContextHolder(context);
            emojiComponent.contextHolder = contextHolder;
            ContextFactory contextFactory = new ContextFactory(25, contextHolder);
            emojiComponent.contextProvider = DoubleCheck.provider(new DelegateProvider(contextHolder, contextFactory, 4));
            ProviderFactory providerFactory = new ProviderFactory(5, emojiComponent.contextHolder);
            Provider provider = DoubleCheck.provider(new ScopedProvider(5, providerFactory));
            emojiComponent.monitoringClientProvider = provider;
            Factory factory = new Factory(15);
            ContextHolder contextHolder2 = emojiComponent.contextHolder;
            PrefsHolder packageNameHolder = new PrefsHolder(contextHolder2, provider, factory, 19, false);
            Provider executorProvider = emojiComponent.executorProvider;
            Provider contextProvider = emojiComponent.contextProvider;
            CollectionDependency collectionDependency = new CollectionDependency(0);
            collectionDependency.executorProvider = executorProvider;
            collectionDependency.contextProvider = contextProvider;
            collectionDependency.packageNameProvider = packageNameHolder;
            collectionDependency.monitoringClientProvider = provider;
            // The same memoized provider serves as both the monitoring client and the client.
            collectionDependency.clientProvider = provider;
            MutableRecord record = new MutableRecord(contextHolder2, contextProvider, provider, packageNameHolder, executorProvider, provider, 11);
            WorkerFactory workerFactory = new WorkerFactory(executorProvider, provider, packageNameHolder, provider, 26, false);
            emojiComponent.schedulerProvider = DoubleCheck.provider(new PrefsHolder(collectionDependency, record, workerFactory, 29, false));
            return emojiComponent;
        }
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }
}
