/*
 * Implemented by AppSingletonComponent; inject takes the concrete application class rather than a
 * general Application.
 */
package app.di;

import com.fennelor.news.presenter.ui.FenneLorApplication;

/**
 * Injects the application's members; HiltBaseApplication calls it from onCreate.
 */
public interface ApplicationInjector {
    void inject(FenneLorApplication fenneLorApplication);
}
