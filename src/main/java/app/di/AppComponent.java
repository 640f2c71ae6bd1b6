package app.di;

import android.content.Context;

import androidx.fragment.app.d1_2;
import androidx.lifecycle.s0_2;

import app.sports.db.BaseDao;
import app.sports.db.DefaultLocalDataSource;

import b1.f0_2;

import app.tv.api.TvApi;
import app.tv.api.TvApiWrapper;

import com.fennelor.news.framework.local.AppDatabase;
import com.fennelor.news.framework.remote.endpoint.APIEndpoint;
import com.fennelor.news.framework.remote.endpoint.ApiChannelsEndpoint;
import com.fennelor.news.presenter.ui.FenneLorApplication;

import country.DefaultCountryRepository;
import country.LocalDataSource;
import country.RemoteDataSource;

import databasemodule.AppModule;

import datasource.remote.ChannelsRemoteDataSourceImpl;
import datasource.remote.CountryRemoteDataSource;
import datasource.remote.FixtureRemoteDataSource;

import de.b0_2;

import fixture.DefaultFixtureRepository;
import fixture.FixtureRemoteSource;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import networkmodule.NetworkModule;

import od.t_2;
import od.w_2;

import p9.a0_2;
import p9.z;

import personalize.ChannelDao;

import remote.BasicAuthInterceptor;

import repository.ChannelsRepository;
import repository.CountryRepository;
import repository.FixtureRepository;

import usecase.ChannelsRepositoryImpl;
import usecase.CountryRepositoryImpl;
import usecase.FixtureUseCase;

import usecasemodule.ViewBindings;

/**
 * Every provider field pairs this component with an id, and that id picks the case in
 * AppSwitchingProvider.get that builds its value. For example, 0 builds the AppDatabase and 1 its
 * SupportFactory. A new binding needs a new id and a matching case.
 */
public final class AppComponent extends AppSingletonComponent {
    public final AppComponent appComponent = this;

    public final s0_2 savedStateHandle;

    public final aa.a_2 applicationContextModule;

    public final AppModule appModule;

    public final NetworkModule networkModule;

    public final ViewBindings repositoryModule;

    public ea.a_2<SupportFactory> supportFactoryProvider;

    public ea.a_2<AppDatabase> appDatabaseProvider;

    public ea.a_2<BaseDao> countryDaoProvider;

    public ea.a_2<ChannelDao> personalizeDaoProvider;

    public ea.a_2<LocalDataSource> localDataSourceProvider;

    public ea.a_2<String> credentialProvider;

    public ea.a_2<t_2> basicAuthInterceptorProvider;

    public ea.a_2<w_2> okHttpClientProvider;

    public ea.a_2<a0_2> moshiProvider;

    public ea.a_2<ee.a_2> moshiConverterFactoryProvider;

    public ea.a_2<APIEndpoint> apiEndpointProvider;

    public ea.a_2<RemoteDataSource> remoteDataSourceProvider;

    public ea.a_2<CountryRepository> countryRepositoryProvider;

    public ea.a_2<CountryRepositoryImpl> countryRepositoryImplProvider;

    public ea.a_2<FixtureRemoteSource> fixtureRemoteDataSourceProvider;

    public ea.a_2<FixtureRepository> fixtureRepositoryProvider;

    public ea.a_2<FixtureUseCase> fixtureUseCaseProvider;

    public ea.a_2<String> apiCredentialProvider;

    public ea.a_2<t_2> apiBasicAuthInterceptorProvider;

    public ea.a_2<w_2> apiOkHttpClientProvider;

    public ea.a_2<ApiChannelsEndpoint> apiChannelsEndpointProvider;

    public ea.a_2<TvApi> channelsRemoteDataSourceProvider;

    public ea.a_2<ChannelsRepository> channelsRepositoryProvider;

    public ea.a_2<ChannelsRepositoryImpl> channelsRepositoryImplProvider;

    public AppComponent(aa.a_2 applicationContextModuleParam,
                        final AppModule appModuleParam, final NetworkModule networkModuleParam,
                        final s0_2 savedStateHandleParam,
                        final ViewBindings repositoryModuleParam) {
        this.appModule = appModuleParam;
        this.applicationContextModule = applicationContextModuleParam;
        this.networkModule = networkModuleParam;
        this.repositoryModule = repositoryModuleParam;
        this.savedStateHandle = savedStateHandleParam;
        // The cases read these fields when get runs, so every field a case uses must be assigned
        // before the first get call that reaches it.
        this.supportFactoryProvider = d1_2.a(this, 1);
        this.appDatabaseProvider = d1_2.a(this, 0);
        this.countryDaoProvider = d1_2.a(this, 5);
        this.personalizeDaoProvider = d1_2.a(this, 6);
        this.localDataSourceProvider = d1_2.a(this, 4);
        this.credentialProvider = d1_2.a(this, 11);
        this.basicAuthInterceptorProvider = d1_2.a(this, 10);
        this.okHttpClientProvider = d1_2.a(this, 9);
        this.moshiProvider = d1_2.a(this, 13);
        this.moshiConverterFactoryProvider = d1_2.a(this, 12);
        this.apiEndpointProvider = d1_2.a(this, 8);
        this.remoteDataSourceProvider = d1_2.a(this, 7);
        this.countryRepositoryProvider = d1_2.a(this, 3);
        this.countryRepositoryImplProvider = d1_2.a(this, 2);
        this.fixtureRemoteDataSourceProvider = d1_2.a(this, 16);
        this.fixtureRepositoryProvider = d1_2.a(this, 15);
        this.fixtureUseCaseProvider = d1_2.a(this, 14);
        this.apiCredentialProvider = d1_2.a(this, 23);
        this.apiBasicAuthInterceptorProvider = d1_2.a(this, 22);
        this.apiOkHttpClientProvider = d1_2.a(this, 21);
        this.apiChannelsEndpointProvider = d1_2.a(this, 20);
        this.channelsRemoteDataSourceProvider = d1_2.a(this, 19);
        this.channelsRepositoryProvider = d1_2.a(this, 18);
        this.channelsRepositoryImplProvider = d1_2.a(this, 17);
    }

    @Override
    public final void inject(FenneLorApplication fenneLorApplication) {
        // This builds the database through case 0, which in turn pulls the SupportFactory from
        // case 1.
        fenneLorApplication.appDatabase = appDatabaseProvider.get();
    }

    @Override
    public final Set<Boolean> emptyBooleanSet() {
        // This is always an empty set.
        return Collections.emptySet();
    }

    @Override
    public final RetainedComponentBuilder newRetainedComponentBuilder() {
        return new RetainedComponentBuilder(appComponent);
    }

    // Creates the binding that belongs to the given id.
    public static final class AppSwitchingProvider<T> implements ea.a_2<T> {
        public final AppComponent appComponent;

        public final int id;

        public AppSwitchingProvider(AppComponent appComponent, int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each call runs the chosen constructor again. The unchecked cast to T holds only
            // while the id matches the type this provider was declared with.
            switch (id) {
                case 0: {
                    Context context = appComponent.applicationContextModule.a;
                    a1.a_2.c(context);
                    SupportFactory factory = appComponent.supportFactoryProvider.get();
                    // The file name selects which database file is opened, so changing it leaves
                    // the data in the old file unused.
                    f0_2.a_2 builder = new f0_2.a_2<>(context, AppDatabase.class, "fennelor.db");
                    builder.i = false;
                    builder.j = true;
                    // The encrypting factory from case 1 must be on the builder before b() builds
                    // the database.
                    builder.g = factory;
                    return (T) builder.b();
                }
                case 1: {
                    // SQLiteDatabase.getBytes turns the passphrase into the key bytes. A different
                    // passphrase cannot open a file already encrypted with this one.
                    char[] passphrase = "DATABASE_PASSPHRASE_PLACEHOLDER".toCharArray();
                    byte[] bytes = SQLiteDatabase.getBytes(passphrase);
                    return (T) new SupportFactory(bytes);
                }
                case 2:
                    return (T) new CountryRepositoryImpl(appComponent.countryRepositoryProvider.get());
                case 3:
                    // This combines the local source from case 4 with the remote source from case
                    // 7.
                    return (T) new DefaultCountryRepository(appComponent.localDataSourceProvider.get(), appComponent.remoteDataSourceProvider.get());
                case 4:
                    return (T) new DefaultLocalDataSource(appComponent.countryDaoProvider.get(), appComponent.personalizeDaoProvider.get());
                case 5: {
                    // Both DAOs in cases 5 and 6 are read from the database built by case 0.
                    BaseDao countryDao = appComponent.appDatabaseProvider.get().countryDao();
                    a1.a_2.c(countryDao);
                    return (T) countryDao;
                }
                case 6: {
                    ChannelDao personalizeDao = appComponent.appDatabaseProvider.get().personalizeDao();
                    a1.a_2.c(personalizeDao);
                    return (T) personalizeDao;
                }
                case 7: {
                    Context context = appComponent.applicationContextModule.a;
                    a1.a_2.c(context);
                    APIEndpoint endpoint = appComponent.apiEndpointProvider.get();
                    return (T) new CountryRemoteDataSource(context, endpoint);
                }
                case 8: {
                    w_2 client = appComponent.okHttpClientProvider.get();
                    ee.a_2 converterFactory = appComponent.moshiConverterFactoryProvider.get();
                    // Cases 8 and 20 differ only in base address, client and endpoint interface.
                    // Both take the converter factory from case 12.
                    b0_2.b_2 builder = new b0_2.b_2();
                    builder.a("https://news-api.example/api/");
                    builder.b = client;
                    builder.d.add(converterFactory);
                    return (T) builder.b().b(APIEndpoint.class);
                }
                case 9:
                    // News and channels calls use separate clients. Cases 9 to 11 carry one
                    // credential and cases 21 to 23 carry another.
                    return (T) NetworkModule.createOkHttpClient(appComponent.basicAuthInterceptorProvider.get());
                case 10:
                    return (T) new BasicAuthInterceptor(appComponent.credentialProvider.get());
                case 11: {
                    Charset charset = fd.a_2.e;
                    be.i_2 sharedByteString = be.i_2.f;
                    byte[] bytes = "CLIENT_ID:CLIENT_SECRET".getBytes(charset);
                    // The header value is "Basic " followed by the encoded bytes of the pair.
                    // Those bytes depend on the charset fd.a_2.e.
                    String credential = "Basic " + new be.i_2(bytes).a();
                    a1.a_2.c(credential);
                    return (T) credential;
                }
                case 12: {
                    a0_2 moshi = appComponent.moshiProvider.get();
                    // This first factory only supplies its fields a, b and c to the next line.
                    ee.a_2 factory = new ee.a_2(moshi, false, false, false);
                    // The result matches the factory above except for the fourth argument, which
                    // becomes true.
                    return (T) new ee.a_2(factory.a, factory.b, factory.c, true);
                }
                case 13: {
                    a0_2.a_2 builder = new a0_2.a_2();
                    p9.o<Date> dateAdapter = new q9.b_2().b();
                    ArrayList builtInFactories = a0_2.d;
                    // Each factory is inserted after the ones added before it.
                    z dateFactory = new z(Date.class, dateAdapter);
                    // builder.b is both the insert position and a counter advanced after each add,
                    // so dateFactory ends up directly ahead of adapterFactory.
                    builder.a.add(builder.b++, dateFactory);
                    s9.b_2 adapterFactory = new s9.b_2();
                    builder.a.add(builder.b++, adapterFactory);
                    return (T) new a0_2(builder);
                }
                case 14:
                    return (T) new FixtureUseCase(appComponent.fixtureRepositoryProvider.get());
                case 15:
                    // Fixtures also depend on the country repository from case 3.
                    return (T) new DefaultFixtureRepository(appComponent.fixtureRemoteDataSourceProvider.get(), appComponent.countryRepositoryProvider.get());
                case 16: {
                    Context context = appComponent.applicationContextModule.a;
                    a1.a_2.c(context);
                    APIEndpoint endpoint = appComponent.apiEndpointProvider.get();
                    // This is the same APIEndpoint that case 7 uses for countries.
                    return (T) new FixtureRemoteDataSource(context, endpoint);
                }
                case 17:
                    return (T) new ChannelsRepositoryImpl(appComponent.channelsRepositoryProvider.get());
                case 18:
                    // Despite its field name, channelsRemoteDataSourceProvider yields the TvApi
                    // that is built in case 19.
                    return (T) new TvApiWrapper(appComponent.channelsRemoteDataSourceProvider.get());
                case 19: {
                    Context context = appComponent.applicationContextModule.a;
                    a1.a_2.c(context);
                    ApiChannelsEndpoint endpoint = appComponent.apiChannelsEndpointProvider.get();
                    return (T) new ChannelsRemoteDataSourceImpl(context, endpoint);
                }
                case 20: {
                    w_2 client = appComponent.apiOkHttpClientProvider.get();
                    ee.a_2 converterFactory = appComponent.moshiConverterFactoryProvider.get();
                    b0_2.b_2 builder = new b0_2.b_2();
                    builder.a("https://channels-api.example/channels/api-v1.php/");
                    builder.b = client;
                    builder.d.add(converterFactory);
                    return (T) builder.b().b(ApiChannelsEndpoint.class);
                }
                case 21:
                    return (T) NetworkModule.createOkHttpClient(appComponent.apiBasicAuthInterceptorProvider.get());
                case 22:
                    return (T) new BasicAuthInterceptor(appComponent.apiCredentialProvider.get());
                case 23: {
                    Charset charset = fd.a_2.e;
                    be.i_2 sharedByteString = be.i_2.f;
                    byte[] bytes = "API:API_PASSWORD_PLACEHOLDER".getBytes(charset);
                    String credential = "Basic " + new be.i_2(bytes).a();
                    a1.a_2.c(credential);
                    return (T) credential;
                }
                default:
                    // Any id not passed in the constructor ends up here.
                    throw new AssertionError(id);
            }
        }
    }
}
