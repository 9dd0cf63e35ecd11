/*
 * Maps a business-line number to its IDevListRepo. Only BUSINESS_LINE_HOME (0) is handled, through
 * HomeDevListRepoProvider with the application context. Any other value logs a warning and returns
 * null, so callers must check for null.
 */
package com.tuya.smart.homepage.repo.provider;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.homepage.repo.api.IDevListRepo;

public class RepoFactory {
    public static final int BUSINESS_LINE_HOME = 0;

    private static final String TAG = "RepoFactory";

    public static IDevListRepo factory(int businessLine) {
        switch (businessLine) {
            case BUSINESS_LINE_HOME:
                return HomeDevListRepoProvider.getInstance().provide(MicroContext.getApplication());
            default:
                L.w(TAG, "Not support for business line: " + businessLine);
                break;
        }
        return null;
    }
}
