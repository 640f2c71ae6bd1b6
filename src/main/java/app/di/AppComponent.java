/*
 * Builds the application's object graph and keeps it for the life of the component. A single
 * provider class creates every binding by switching on a numeric id. The constructor wraps each id
 * in DoubleCheck, so each object is built on first use and then shared. There are three branches:
 * an encrypted Room database behind the country local data source; a news HTTP stack (credential,
 * interceptor, OkHttp client, Retrofit endpoint) behind the country and fixture remote sources;
 * and a separate channels HTTP stack behind the channels repository. Both HTTP stacks share one
 * Moshi converter. Providers reach each other through this component's fields, so every field must
 * be assigned before any get() runs.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.room.RoomDatabase;

import app.sports.db.BaseDao;
import app.sports.db.DefaultLocalDataSource;

import app.tv.repository.TvApiContract;

import app.tv.api.TvApi;
import app.tv.api.TvApiWrapper;

import com.fennelor.news.framework.local.AppDatabase;
import com.fennelor.news.framework.remote.endpoint.APIEndpoint;
import com.fennelor.news.framework.remote.endpoint.ApiChannelsEndpoint;
import com.fennelor.news.presenter.ui.FenneLorApplication;

import country.DefaultCountryRepository;
import country.LocalDataSource;
import country.CountryDataSource;

import databasemodule.AppModule;

import datasource.remote.ChannelsRemoteDataSourceImpl;
import datasource.remote.CountryRemoteDataSource;
import datasource.remote.FixtureRemoteDataSource;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import fixture.DefaultFixtureRepository;
import fixture.FixtureDataSource;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import javax.inject.Provider;
import kotlin.text.Charsets;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import networkmodule.NetworkModule;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okio.ByteString;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import personalize.ChannelDao;

import remote.BasicAuthInterceptor;

import repository.CountryRepository;
import repository.FixtureRepository;

import usecase.ChannelsRepositoryImpl;
import usecase.CountryRepositoryImpl;
import usecase.FixtureUseCase;

import usecasemodule.ViewBindings;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class AppComponent extends AppSingletonComponent {
    /**
     * Passed to each retained component builder, so child components read bindings from this same
     * instance.
     */
    public final AppComponent appComponent = this;

    public final SavedStateHandle savedStateHandle;

    /**
     * Source of the application Context for ids 0, 7, 16 and 19, and the argument view-model
     * providers give to SavedStateHandleModule.
     */
    public final ApplicationContextModule applicationContextModule;

    public final AppModule appModule;

    public final NetworkModule networkModule;

    public final ViewBindings repositoryModule;

    /**
     * Each provider field below is memoized; the constructor sets its id, and that id's case in
     * AppSwitchingProvider.get decides what the field yields.
     */
    public Provider<SupportFactory> supportFactoryProvider;

    public Provider<AppDatabase> appDatabaseProvider;

    public Provider<BaseDao> countryDaoProvider;

    public Provider<ChannelDao> personalizeDaoProvider;

    public Provider<LocalDataSource> localDataSourceProvider;

    /**
     * Credential, interceptor and client for the news API (ids 11, 10, 9); the channels API gets
     * its own separate set below.
     */
    public Provider<String> credentialProvider;

    public Provider<Interceptor> basicAuthInterceptorProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Moshi> moshiProvider;

    public Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

    public Provider<APIEndpoint> apiEndpointProvider;

    public Provider<CountryDataSource> remoteDataSourceProvider;

    public Provider<CountryRepository> countryRepositoryProvider;

    /**
     * Read directly by several view-model providers; it wraps the same country repository instance
     * the fixture repository also receives.
     */
    public Provider<CountryRepositoryImpl> countryRepositoryImplProvider;

    public Provider<FixtureDataSource> fixtureRemoteDataSourceProvider;

    public Provider<FixtureRepository> fixtureRepositoryProvider;

    public Provider<FixtureUseCase> fixtureUseCaseProvider;

    /**
     * Independent credential, interceptor and client (ids 23, 22, 21) used only by the channels
     * endpoint, so the two APIs never share an authorization header or an OkHttp client.
     */
    public Provider<String> apiCredentialProvider;

    public Provider<Interceptor> apiBasicAuthInterceptorProvider;

    public Provider<OkHttpClient> apiOkHttpClientProvider;

    public Provider<ApiChannelsEndpoint> apiChannelsEndpointProvider;

    public Provider<TvApi> channelsRemoteDataSourceProvider;

    public Provider<TvApiContract> channelsRepositoryProvider;

    public Provider<ChannelsRepositoryImpl> channelsRepositoryImplProvider;

    /**
     * Only records modules and wraps providers; no binding is built here. DoubleCheck calls the
     * wrapped provider on the first get() and returns the cached object afterwards, thread-safely,
     * so the order of the assignments below does not matter as long as nothing calls get() before
     * the last one.
     */
    public AppComponent(ApplicationContextModule applicationContextModuleParam,
                        final AppModule appModuleParam, final NetworkModule networkModuleParam,
                        final SavedStateHandle savedStateHandleParam,
                        final ViewBindings repositoryModuleParam) {
        this.appModule = appModuleParam;
        this.applicationContextModule = applicationContextModuleParam;
        this.networkModule = networkModuleParam;
        this.repositoryModule = repositoryModuleParam;
        this.savedStateHandle = savedStateHandleParam;
        // Ids do not follow field order; for example this encrypting factory is assigned first but
        // is id 1, while the database that needs it is id 0.
        this.supportFactoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 1));
        this.appDatabaseProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 0));
        this.countryDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 5));
        this.personalizeDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 6));
        this.localDataSourceProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 4));
        this.credentialProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 11));
        this.basicAuthInterceptorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 10));
        this.okHttpClientProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 9));
        this.moshiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 13));
        this.moshiConverterFactoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 12));
        this.apiEndpointProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 8));
        this.remoteDataSourceProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 7));
        this.countryRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 3));
        this.countryRepositoryImplProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 2));
        this.fixtureRemoteDataSourceProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 16));
        this.fixtureRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 15));
        this.fixtureUseCaseProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 14));
        this.apiCredentialProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 23));
        this.apiBasicAuthInterceptorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 22));
        this.apiOkHttpClientProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 21));
        this.apiChannelsEndpointProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 20));
        this.channelsRemoteDataSourceProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 19));
        this.channelsRepositoryProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 18));
        this.channelsRepositoryImplProvider = DoubleCheck.provider(new AppSwitchingProvider<>(this, 17));
    }

    @Override
    public final void inject(FenneLorApplication fenneLorApplication) {
        // Reading this provider builds the database, which first builds the encrypting factory (id
        // 1); later DAO lookups reuse this same database instance.
        fenneLorApplication.appDatabase = appDatabaseProvider.get();
    }

    @Override
    public final Set<Boolean> emptyBooleanSet() {
        // Returns an immutable empty set, so callers get no entries and cannot add any.
        return Collections.emptySet();
    }

    @Override
    public final RetainedComponentBuilder newRetainedComponentBuilder() {
        // Each call returns a new builder, but every builder shares this component, so the
        // singletons here stay shared across all retained components.
        return new RetainedComponentBuilder(appComponent);
    }

    // Creates the binding that belongs to the given id.
    public static final class AppSwitchingProvider<T> implements Provider<T> {
        public final AppComponent appComponent;

        /**
         * Chooses the case in get(). It must match the T the field expects, because the cast in
         * get() is unchecked and a mismatch only shows up as a ClassCastException where the value
         * is used.
         */
        public final int id;

        public AppSwitchingProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // No case caches its result; the DoubleCheck wrapper does that, so a bare
            // AppSwitchingProvider would build a new object on every call.
            switch (id) {
                case 0: {
                    // checkNotNullFromProvides throws a NullPointerException when a provides
                    // method returns null, so a missing Context fails here.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    // If the factory does not exist yet, this get() creates it through id 1.
                    SupportFactory factory = appComponent.supportFactoryProvider.get();
                    RoomDatabase.Builder<AppDatabase> builder = new RoomDatabase.Builder<>(context, AppDatabase.class, "fennelor.db");
                    // When no migration path exists for the stored schema version, Room drops and
                    // recreates the tables instead of failing, so the rows stored in them are
                    // lost.
                    builder.fallbackToDestructiveMigration();
                    // Case 1's encrypting factory must be on the builder before build() creates
                    // the database.
                    builder.openHelperFactory(factory);
                    return (T) builder.build();
                }
                case 1: {
                    // SQLCipher converts the char array to the key bytes that SupportFactory uses
                    // to open the encrypted database.
                    char[] passphrase = "DATABASE_PASSPHRASE_PLACEHOLDER".toCharArray();
                    byte[] bytes = SQLiteDatabase.getBytes(passphrase);
                    return (T) new SupportFactory(bytes);
                }
                case 2:
                    // Wraps the shared country repository (id 3); view models and the fixture
                    // repository both end up on this one underlying instance.
                    return (T) new CountryRepositoryImpl(appComponent.countryRepositoryProvider.get());
                case 3:
                    // Combines the database-backed local source (id 4) with the network-backed
                    // remote source (id 7).
                    return (T) new DefaultCountryRepository(appComponent.localDataSourceProvider.get(), appComponent.remoteDataSourceProvider.get());
                case 4:
                    // Both DAOs come from the one database, so building this source also builds
                    // the database and its encrypting factory.
                    return (T) new DefaultLocalDataSource(appComponent.countryDaoProvider.get(), appComponent.personalizeDaoProvider.get());
                case 5: {
                    // The DAO is taken from the shared database; a null DAO fails here rather than
                    // later inside the data source.
                    BaseDao countryDao = appComponent.appDatabaseProvider.get().countryDao();
                    Preconditions.checkNotNullFromProvides(countryDao);
                    return (T) countryDao;
                }
                case 6: {
                    ChannelDao personalizeDao = appComponent.appDatabaseProvider.get().personalizeDao();
                    Preconditions.checkNotNullFromProvides(personalizeDao);
                    return (T) personalizeDao;
                }
                case 7: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    // This endpoint instance (id 8) is shared with the fixture remote source (id
                    // 16), so both use one OkHttp client and one credential.
                    APIEndpoint endpoint = appComponent.apiEndpointProvider.get();
                    return (T) new CountryRemoteDataSource(context, endpoint);
                }
                case 8: {
                    OkHttpClient client = appComponent.okHttpClientProvider.get();
                    MoshiConverterFactory converterFactory = appComponent.moshiConverterFactoryProvider.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // A system property can override the base URL; it is read once, when this
                    // endpoint is first built. Retrofit rejects a base URL whose path lacks a
                    // trailing slash, so an override must keep it.
                    builder.baseUrl(System.getProperty("news.api.url", "https://news-api.example/api/"));
                    builder.client(client);
                    builder.addConverterFactory(converterFactory);
                    // create returns a proxy that implements the endpoint interface and sends its
                    // calls through the client set above.
                    return (T) builder.build().create(APIEndpoint.class);
                }
                case 9:
                    // NetworkModule.createOkHttpClient builds the news client around the
                    // interceptor from id 10.
                    return (T) NetworkModule.createOkHttpClient(appComponent.basicAuthInterceptorProvider.get());
                case 10:
                    // The interceptor receives the complete header value built by id 11, not the
                    // raw pair.
                    return (T) new BasicAuthInterceptor(appComponent.credentialProvider.get());
                case 11: {
                    Charset charset = Charsets.UTF_8;
                    byte[] bytes = "CLIENT_ID:CLIENT_SECRET".getBytes(charset);
                    // The header value is "Basic " followed by the encoded bytes of the pair.
                    // Those bytes depend on the charset, UTF-8.
                    String credential = "Basic " + ByteString.of(bytes).base64();
                    // For example, the pair a:b gives the bytes 61 3A 62, which encode to YTpi, so
                    // the value would be Basic YTpi.
                    Preconditions.checkNotNullFromProvides(credential);
                    return (T) credential;
                }
                case 12: {
                    // One Moshi instance (id 13) reaches both HTTP stacks through this single
                    // converter factory.
                    Moshi moshi = appComponent.moshiProvider.get();
                    // This first factory is only the base of the one returned below.
                    MoshiConverterFactory factory = MoshiConverterFactory.create(moshi);
                    // The result matches the factory above, except that it also serializes nulls.
                    return (T) factory.withNullSerialization();
                }
                case 13: {
                    Moshi.Builder builder = new Moshi.Builder();
                    // nullSafe maps a JSON null to a null Date and back, where the plain adapter
                    // would fail on it.
                    JsonAdapter<Date> dateAdapter = new Rfc3339DateJsonAdapter().nullSafe();
                    // Each factory is inserted after the ones added before it.
                    // The builder's insert position is a counter advanced after each add, so the
                    // date adapter ends up directly ahead of adapterFactory.
                    builder.add(Date.class, dateAdapter);
                    // Builds adapters for Kotlin classes by reflection, for types no earlier
                    // adapter claims.
                    KotlinJsonAdapterFactory adapterFactory = new KotlinJsonAdapterFactory();
                    builder.add(adapterFactory);
                    return (T) builder.build();
                }
                case 14:
                    // FixtureViewModel, FixturesDateViewModel and FixturesViewModel all receive
                    // this same use case instance.
                    return (T) new FixtureUseCase(appComponent.fixtureRepositoryProvider.get());
                case 15:
                    // Receives the same country repository instance that id 2 wraps.
                    return (T) new DefaultFixtureRepository(appComponent.fixtureRemoteDataSourceProvider.get(), appComponent.countryRepositoryProvider.get());
                case 16: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    // The same endpoint instance that id 7 uses.
                    APIEndpoint endpoint = appComponent.apiEndpointProvider.get();
                    return (T) new FixtureRemoteDataSource(context, endpoint);
                }
                case 17:
                    // Channels chain: 17 wraps 18, which wraps the remote source 19, which calls
                    // endpoint 20, built on client 21.
                    return (T) new ChannelsRepositoryImpl(appComponent.channelsRepositoryProvider.get());
                case 18:
                    return (T) new TvApiWrapper(appComponent.channelsRemoteDataSourceProvider.get());
                case 19: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    ApiChannelsEndpoint endpoint = appComponent.apiChannelsEndpointProvider.get();
                    return (T) new ChannelsRemoteDataSourceImpl(context, endpoint);
                }
                case 20: {
                    OkHttpClient client = appComponent.apiOkHttpClientProvider.get();
                    MoshiConverterFactory converterFactory = appComponent.moshiConverterFactoryProvider.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // The channels API has its own base URL and property. The default ends with a
                    // slash after the script name, so Retrofit resolves relative endpoint paths
                    // beneath it.
                    builder.baseUrl(System.getProperty("channels.api.url", "https://channels-api.example/channels/api-v1.php/"));
                    builder.client(client);
                    builder.addConverterFactory(converterFactory);
                    return (T) builder.build().create(ApiChannelsEndpoint.class);
                }
                case 21:
                    // Uses the channels interceptor (id 22), so these requests carry the channels
                    // credential, not the news one.
                    return (T) NetworkModule.createOkHttpClient(appComponent.apiBasicAuthInterceptorProvider.get());
                case 22:
                    return (T) new BasicAuthInterceptor(appComponent.apiCredentialProvider.get());
                case 23: {
                    Charset charset = Charsets.UTF_8;
                    byte[] bytes = "API:API_PASSWORD_PLACEHOLDER".getBytes(charset);
                    // Same header format as id 11, built from the channels pair.
                    String credential = "Basic " + ByteString.of(bytes).base64();
                    Preconditions.checkNotNullFromProvides(credential);
                    return (T) credential;
                }
                default:
                    // Reached only when a provider was constructed with an id outside 0 to 23; the
                    // id becomes the error message.
                    throw new AssertionError(id);
            }
        }
    }
}
