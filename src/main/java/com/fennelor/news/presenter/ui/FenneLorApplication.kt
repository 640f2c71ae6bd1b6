/*
 * Holds the app-wide database. Reading appDatabase before it is injected throws
 * UninitializedPropertyAccessException.
 */
package com.fennelor.news.presenter.ui

import app.di.HiltBaseApplication
import com.fennelor.news.framework.local.AppDatabase

class FenneLorApplication : HiltBaseApplication() {
    /**
     * Set by AppComponent.inject when the application starts.
     */
    lateinit var appDatabase: AppDatabase
}
