/*
 * A process-wide singleton that hands out the home device-list repository.
 */
package com.tuya.smart.homepage.repo.provider;

import android.app.Application;

import com.tuya.smart.homepage.repo.api.IDevListRepo;
import com.tuya.smart.homepage.repo.api.impl.HomeDevListRepo;

/**
 * Hands out the home business line's device-list repository.
 */
public class HomeDevListRepoProvider {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final HomeDevListRepoProvider INSTANCE = new HomeDevListRepoProvider();

    public static HomeDevListRepoProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The application argument is ignored; each call returns whatever
     * HomeDevListRepo.getInstance() gives.
     */
    public IDevListRepo provide(Application application) {
        return HomeDevListRepo.getInstance();
    }
}
