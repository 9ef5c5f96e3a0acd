/*
 * Wires the app's object graph for Hilt by hand. Entry points let the activity and fragment bases
 * reach their injectors, StorageModule makes one PageDao over the Room database, and two modules
 * register the view models. Hilt's view model factory builds a class through these modules only
 * when its full class name is in the KeySet and a map entry has the same StringKey. A name missing
 * from the set falls back to the default factory, which can't pass these constructor arguments, so
 * each view model needs both entries.
 */
package com.beltetec.dlfo.di

import android.content.Context
import androidx.lifecycle.ViewModel
import app.data.implementation.AstnRepositoryImpl
import app.repository.PageDao
import com.beltetec.dlfo.data.local.db.AppDatabase
import com.beltetec.dlfo.presentation.MainActivityInjector
import com.beltetec.dlfo.presentation.ui.RootComponent
import com.beltetec.dlfo.presentation.ui.UiActivityInjector
import com.beltetec.dlfo.presentation.ui.main.MainFragmentInjector
import com.beltetec.dlfo.presentation.ui.main.MainViewModel
import com.beltetec.dlfo.presentation.ui.main.MainViewModelKeyProvider
import com.beltetec.dlfo.presentation.ui.options.OptionsFragmentInjector
import com.beltetec.dlfo.presentation.ui.options.OptionsViewModel
import com.beltetec.dlfo.presentation.ui.options.OptionsViewModelKeyProvider
import com.beltetec.dlfo.presentation.ui.play.PlayFragmentInjector
import com.beltetec.dlfo.presentation.ui.play.PlayViewModel
import com.beltetec.dlfo.presentation.ui.play.PlayViewModelKeyProvider
import com.beltetec.dlfo.presentation.viewmodel.MarsbahisViewModel
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet
import dagger.multibindings.StringKey
import javax.inject.Singleton
import storage.SharedRepository
import usecase.CollectDataUseCase
import usecase.FetchSettingsUseCase

/** The activity component, as the activity bases cast it. */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface ActivityInjectors : UiActivityInjector, MainActivityInjector

/** The fragment component, as the fragment bases cast it. */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface FragmentInjectors :
    RootComponent, MainFragmentInjector, OptionsFragmentInjector, PlayFragmentInjector

/**
 * Singleton scope gives the whole app one PageDao, shared by SharedRepository and the options and
 * play view models.
 */
@Module
@InstallIn(SingletonComponent::class)
object StorageModule {
    /**
     * Opened with the application context, so the database isn't tied to any activity's lifetime;
     * the tests open the same database through getDatabase to read what the app saved.
     */
    @Provides
    @Singleton
    fun pageDao(@ApplicationContext context: Context): PageDao =
        AstnRepositoryImpl(AppDatabase.getDatabase(context).dao())
}

/** The view models that Hilt's factory builds, by class name. */
@Module
@InstallIn(ActivityRetainedComponent::class)
object ViewModelKeysModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    fun mainKey(): String = MainViewModelKeyProvider.getKey()

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    fun optionsKey(): String = OptionsViewModelKeyProvider.getKey()

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    fun playKey(): String = PlayViewModelKeyProvider.getKey()

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    fun gateKey(): String = GATE_VIEW_MODEL

    /**
     * A const literal, unlike the other keys' getKey() calls, because the StringKey annotation
     * below must take a compile-time constant. Using one constant keeps the set entry and the map
     * key identical.
     */
    const val GATE_VIEW_MODEL = "com.beltetec.dlfo.presentation.viewmodel.MarsbahisViewModel"
}

@Module
@InstallIn(ViewModelComponent::class)
object ViewModelsModule {
    @Provides
    @IntoMap
    @StringKey("com.beltetec.dlfo.presentation.ui.main.MainViewModel")
    @HiltViewModelMap
    fun main(shared: SharedRepository): ViewModel = MainViewModel(shared)

    /**
     * Options and play get the singleton PageDao and SharedRepository, so a wallpaper they save
     * reaches SharedRepository's flow and the other screens.
     */
    @Provides
    @IntoMap
    @StringKey("com.beltetec.dlfo.presentation.ui.options.OptionsViewModel")
    @HiltViewModelMap
    fun options(repository: PageDao, shared: SharedRepository): ViewModel =
        OptionsViewModel(repository, shared)

    @Provides
    @IntoMap
    @StringKey("com.beltetec.dlfo.presentation.ui.play.PlayViewModel")
    @HiltViewModelMap
    fun play(repository: PageDao, shared: SharedRepository): ViewModel =
        PlayViewModel(repository, shared)

    @Provides
    @IntoMap
    @StringKey(ViewModelKeysModule.GATE_VIEW_MODEL)
    @HiltViewModelMap
    fun gate(fetch: FetchSettingsUseCase, collect: CollectDataUseCase): ViewModel =
        MarsbahisViewModel(fetch, collect)
}
