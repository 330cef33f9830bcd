package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import free.alquran.holyquran.framework.SurahDownloadWorker;
import free.alquran.holyquran.workerPackg.DataSyncWorkManager;
import free.alquran.holyquran.workerPackg.QuranReadingWorker;

import work.WorkerAssistedFactory;

/**
 * Pairs a ProviderFactory with an index that picks its binding: the worker it builds for
 * WorkManager, with the rest of the worker's arguments taken from the owner's module.
 */
public final class IndexedEntry implements WorkerAssistedFactory<ListenableWorker> {
    public final int index;
    public final ProviderFactory owner;

    public IndexedEntry(ProviderFactory owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        AppModule module = owner.getContainer();
        switch (index) {
            case 0:
                return new DataSyncWorkManager(context, params, module.cityManager.get(),
                        module.qariRepository.get(), module.provideCitiesDao());
            case 1:
                return new QuranReadingWorker(context, params, module.provider_12.get());
            case 2:
                return new SurahDownloadWorker(context, params, module.downloadRepository.get());
            default:
                throw new AssertionError(index);
        }
    }
}
