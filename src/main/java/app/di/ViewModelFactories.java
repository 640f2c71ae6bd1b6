/*
 * Maps view-model class names to providers that build each view model from the application
 * component's shared objects. of() finds the component through the application, and
 * viewModelProviders() returns one provider per class, keyed by fully qualified name. These
 * providers are not memoized: each get() creates a new view model, while the repositories and use
 * cases it receives are the component's single instances. View models that take a SavedStateHandle
 * get one from SavedStateHandleModule each time they are created.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.fennelor.news.presenter.ui.ad.AdViewModel;
import com.fennelor.news.presenter.ui.league.LeagueViewModel;
import com.fennelor.news.presenter.ui.league.fixtures.FixturesViewModel;
import com.fennelor.news.presenter.ui.league.fixtures.date.FixturesDateViewModel;
import com.fennelor.news.presenter.ui.league.fixtures.fixture.FixtureViewModel;
import com.fennelor.news.presenter.ui.league.personalize.PersonalizeViewModel;
import com.fennelor.news.presenter.ui.league.standings.StandingsViewModel;
import com.fennelor.news.presenter.ui.splash.SplashViewModel;
import com.fennelor.news.presenter.ui.tv.TVViewModel;
import com.fennelor.news.presenter.ui.tv.player.PlayerViewModel;

import dagger.internal.MapBuilder;

import remote.SavedStateHandleModule;

import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelFactories extends ViewModelFactoriesBase {
    /**
     * The constructor sets each field's id, which selects the matching case in
     * ViewModelSwitchingProvider.get.
     */
    public ViewModelSwitchingProvider<AdViewModel> adViewModelProvider;

    public ViewModelSwitchingProvider<FixtureViewModel> fixtureViewModelProvider;

    public ViewModelSwitchingProvider<FixturesDateViewModel> fixturesDateViewModelProvider;

    public ViewModelSwitchingProvider<FixturesViewModel> fixturesViewModelProvider;

    public ViewModelSwitchingProvider<LeagueViewModel> leagueViewModelProvider;

    public ViewModelSwitchingProvider<PersonalizeViewModel> personalizeViewModelProvider;

    public ViewModelSwitchingProvider<PlayerViewModel> playerViewModelProvider;

    public ViewModelSwitchingProvider<SplashViewModel> splashViewModelProvider;

    public ViewModelSwitchingProvider<StandingsViewModel> standingsViewModelProvider;

    public ViewModelSwitchingProvider<TVViewModel> tvViewModelProvider;

    /**
     * These providers are plain, not wrapped in DoubleCheck, so each view-model request builds a
     * fresh instance.
     */
    public ViewModelFactories(AppComponent appComponent, RetainedComponentImpl retainedComponent) {
        this.adViewModelProvider = new ViewModelSwitchingProvider<>(appComponent,0);
        this.fixtureViewModelProvider = new ViewModelSwitchingProvider<>(appComponent,1);
        this.fixturesDateViewModelProvider = new ViewModelSwitchingProvider<>(appComponent,2);
        this.fixturesViewModelProvider = new ViewModelSwitchingProvider<>(appComponent,3);
        this.leagueViewModelProvider = new ViewModelSwitchingProvider<>(appComponent,4);
        this.personalizeViewModelProvider = new ViewModelSwitchingProvider<>(appComponent,5);
        this.playerViewModelProvider = new ViewModelSwitchingProvider<>(appComponent,6);
        this.splashViewModelProvider = new ViewModelSwitchingProvider<>(appComponent,7);
        this.standingsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent,8);
        this.tvViewModelProvider = new ViewModelSwitchingProvider<>(appComponent,9);
    }

    /**
     * The factory an activity takes its view models from, built on the application's component.
     */
    public static ViewModelFactories of(Application application) {
        // Assumes the application extends HiltBaseApplication and its component is an
        // AppComponent; otherwise a ClassCastException is thrown here.
        AppComponent appComponent = (AppComponent) ((HiltBaseApplication) application).generatedComponent();
        // Every call builds a new retained component, but the app-level singletons it reaches stay
        // shared because they live in the one AppComponent.
        return new ViewModelFactories(appComponent, appComponent.newRetainedComponentBuilder().build());
    }

    @Override
    public final Map<String, Provider<ViewModel>> viewModelProviders() {
        // Sized for the ten entries below. Each key must equal a view model's fully qualified
        // class name, so renaming or moving a class without updating its key leaves that view
        // model with no provider here.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
        mapBuilder.put("com.fennelor.news.presenter.ui.ad.AdViewModel", adViewModelProvider);
        mapBuilder.put("com.fennelor.news.presenter.ui.league.fixtures.fixture.FixtureViewModel", fixtureViewModelProvider);
        mapBuilder.put("com.fennelor.news.presenter.ui.league.fixtures.date.FixturesDateViewModel", fixturesDateViewModelProvider);
        mapBuilder.put("com.fennelor.news.presenter.ui.league.fixtures.FixturesViewModel", fixturesViewModelProvider);
        mapBuilder.put("com.fennelor.news.presenter.ui.league.LeagueViewModel", leagueViewModelProvider);
        mapBuilder.put("com.fennelor.news.presenter.ui.league.personalize.PersonalizeViewModel", personalizeViewModelProvider);
        mapBuilder.put("com.fennelor.news.presenter.ui.tv.player.PlayerViewModel", playerViewModelProvider);
        mapBuilder.put("com.fennelor.news.presenter.ui.splash.SplashViewModel", splashViewModelProvider);
        mapBuilder.put("com.fennelor.news.presenter.ui.league.standings.StandingsViewModel", standingsViewModelProvider);
        mapBuilder.put("com.fennelor.news.presenter.ui.tv.TVViewModel", tvViewModelProvider);
        return mapBuilder.build();
    }

    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
        public final AppComponent appComponent;

        public final int id;

        public ViewModelSwitchingProvider(AppComponent appComponent,int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each case reads the app component's memoized providers, so creating a view model can
            // build the database or an HTTP stack the first time a repository is needed.
            switch (id) {
                case 0:
                    // Takes no dependencies.
                    return (T) new AdViewModel();

                case 1:
                    // Gets a SavedStateHandle from SavedStateHandleModule via the application
                    // context module each time this case runs, plus the shared country and fixture
                    // objects.
                    return (T) new FixtureViewModel(SavedStateHandleModule.provide(appComponent.applicationContextModule), appComponent.countryRepositoryImplProvider.get(), appComponent.fixtureUseCaseProvider.get());

                case 2:
                    return (T) new FixturesDateViewModel(SavedStateHandleModule.provide(appComponent.applicationContextModule), appComponent.fixtureUseCaseProvider.get());

                case 3:
                    return (T) new FixturesViewModel(SavedStateHandleModule.provide(appComponent.applicationContextModule), appComponent.fixtureUseCaseProvider.get());

                case 4:
                    // League, personalize, splash and standings view models (ids 4, 5, 7, 8) all
                    // receive the same country repository instance.
                    return (T) new LeagueViewModel(appComponent.countryRepositoryImplProvider.get());

                case 5:
                    return (T) new PersonalizeViewModel(appComponent.countryRepositoryImplProvider.get());

                case 6:
                    // Player and TV view models (ids 6 and 9) share the one channels repository.
                    return (T) new PlayerViewModel(appComponent.channelsRepositoryImplProvider.get());

                case 7:
                    return (T) new SplashViewModel(appComponent.countryRepositoryImplProvider.get());

                case 8:
                    return (T) new StandingsViewModel(appComponent.countryRepositoryImplProvider.get());

                case 9:
                    return (T) new TVViewModel(appComponent.channelsRepositoryImplProvider.get());

                default:
                    // Only ids 0 to 9 are defined; any other id fails with its value as the
                    // message.
                    throw new AssertionError(id);
            }
        }
    }
}
