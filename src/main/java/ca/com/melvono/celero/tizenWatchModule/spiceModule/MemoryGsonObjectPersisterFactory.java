/*
 * Supplies the RoboSpice cache with one persister per requested data class, building a new
 * MemoryGsonObjectPersister bound to the application and that class on each call.
 */
package ca.com.melvono.celero.tizenWatchModule.spiceModule;

import android.app.Application;

import com.octo.android.robospice.persistence.ObjectPersisterFactory;

public class MemoryGsonObjectPersisterFactory extends ObjectPersisterFactory {

    // ============================================================================================
    // CONSTRUCTOR
    // ============================================================================================

    public MemoryGsonObjectPersisterFactory(Application application) {
        super(application);
    }

    // ============================================================================================
    // METHODS
    // ============================================================================================

    @Override
    public <DATA> MemoryGsonObjectPersister<DATA> createObjectPersister(Class<DATA> clazz) {
        // A fresh persister is built on every call, so no instance is shared between data classes;
        // the application is the one given to the parent factory's constructor.
        return new MemoryGsonObjectPersister<>(getApplication(), clazz, null);
    }
}
